package common

import app.state.ErrorType

/** What a screen built on a background job shows: the job running, its result ready, or an error. */
sealed interface UiState

/** The job is running. */
object LoadingState : UiState

/** The job is done and its result is in place. */
object ReadyState : UiState

/** The job failed: [kind] picks the error popup, [message] its text (null: the kind's default). */
data class ErrorState(val kind: ErrorType, val message: String? = null) : UiState
