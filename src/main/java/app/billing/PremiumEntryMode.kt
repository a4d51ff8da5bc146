package app.billing

/**
 * How the premium plan screen was opened. Intents carry it as its ordinal ("screen_mode"), and
 * PremiumPlanActivity reads a missing extra as index 2, so the order here is part of the contract.
 */
enum class PremiumEntryMode {
    NORMAL,
    LIMITED_DEAL,
    POPUP,
}
