/*
 * Idle or an error result, shared by all premium screens.
 */
package app.state

/**
 * What the premium view model publishes on its state flow and channels: nothing yet, or an error of
 * a kind ([ErrorType]) with the payload that its sender hands on. The pick results (PickState) are
 * results too.
 */
sealed interface ResultState {
    object Idle : ResultState

    /**
     * Equal type, message and body make two errors equal, so a StateFlow skips the repeat.
     */
    data class Error(val type: ErrorType, val message: String?, val body: ErrorPayload?) : ResultState
}
