package app.usage

/**
 * Saves left today for each tool (its daily limit less today's count); null where no limit applies,
 * as for premium users.
 */
data class UsageCounterDelta(
    val removeObject: Int?,
    val enhanceImage: Int?,
    val restyle: Int?,
    val anime: Int?,
    val removeBackground: Int?,
    val skyWizard: Int?,
    val restoration: Int?,
    val passportMaker: Int?,
    val editor: Int?,
)
