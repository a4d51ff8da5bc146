package app.remove.editor

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import state.ExpandState

/**
 * Shows a loading state with no messages, sends the current mask with history ids, then hides the
 * loading state whether or not the request succeeded.
 */
suspend fun RemoveObjectViewModel.saveMask(callback: ImageQuality) {
    setEvent(ExpandState.Loading(runningMessage = emptyList()))
    val mask = maskStream.value
    // Keeps one entry per label and enabled state
    val ids = rj.q_2.B0(rj.q_2.K0(editHistory.items))
        .distinctBy { Pair(it.label, it.isEnabled) }
        .map { it.id ?: "" }
    session = repository.removeObject(mask, ids, callback)
    // A null session means the request failed; the fallback action carries the callback.
    if (session == null) {
        handleError(1400, FallbackAction(callback))
    } else {
        logToolUsage("remove_object")
    }

    setEvent(ExpandState.Hidden)
    isProcessed = true

    // Logged once per view model, and logged even when the save failed.
    if (isFirstTimeSaved) {
        Firebase.analytics.logEvent(
            "FIRST_TIME_SAVED_SUCCESSFULLY",
            Bundle().apply { putString("session_id", currentSessionId()) }
        )
        isFirstTimeSaved = false
    }
}
