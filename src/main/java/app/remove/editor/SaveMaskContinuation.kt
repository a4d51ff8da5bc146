/*
 * Sends the current mask and the undo history's mask ids for removal while a loading state is
 * shown, and logs the first save to analytics once.
 */
package app.remove.editor

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import state.ExpandState

suspend fun RemoveObjectViewModel.saveMask(callback: ImageQuality) {
    setEvent(ExpandState.Loading(runningMessage = emptyList()))
    val mask = maskStream.value
    // Every mask id erased in the history, once each
    val ids = editHistory.undoStack.flatMap { it.maskIds }.distinct()
    session = repository.removeObject(mask, ids, callback)
    if (session == null) {
        handleError(1400, callback)
    } else {
        selectPlan("remove_object")
    }

    // Runs whether or not a session came back, so the loader always closes and the editor counts
    // as processed.
    setEvent(ExpandState.Hidden)
    isProcessed = true

    if (isFirstTimeSaved) {
        Firebase.analytics.logEvent(
            "FIRST_TIME_SAVED_SUCCESSFULLY",
            Bundle().apply { putString("session_id", currentSessionId()) }
        )
        isFirstTimeSaved = false
    }
}
