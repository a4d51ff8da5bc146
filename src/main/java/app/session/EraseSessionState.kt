package app.session

/**
 * One step of the erase history: the edited image and mask the server returned, the session they
 * belong to, the mask ids erased in this step, and how the step was made.
 */
data class EraseSessionState(
    val image: String?,
    val mask: String?,
    val sessionId: String,
    val resultSessionId: String?,
    val imageId: String?,
    val maskIds: List<String>,
    val isRewardRequired: Boolean,
    val isStreamed: Boolean,
    val isSubscribed: Boolean,
)
