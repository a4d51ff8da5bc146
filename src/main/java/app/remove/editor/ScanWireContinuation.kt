/*
 * Runs a wire scan for the current session and stores the returned wire mask in the UI state, with
 * a loading message shown in the meantime. Both the suggestion message and the Ready state depend
 * on whether any wire was found.
 */
package app.remove.editor

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import state.ExpandState

suspend fun RemoveObjectViewModel.scanWire() {
    setEvent(ExpandState.Loading(runningMessage = listOf(R.string.remove_wire_scanning_message)))
    val response = repository.scanWire(lastResultSession)
    if (response is CustomResult.Success) {
        val result = response.data
        // Only the first successful scan records the session id, and later scans reuse it.
        if (lastResultSession == null) {
            lastResultSession = result.sessionId
        }
        uiStateFlow.update {
            it.copy(
                wireMask = result.mask,
                shouldShowSuggestionMessage = result.hasResult
            )
        }
        setEvent(
            if (result.hasResult) {
                ExpandState.Ready
            } else {
                // Track no wire
                Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_WIRE_NO_WIRE", Bundle())
                ExpandState.None
            }
        )
        trackFirstProcessed()
    } else if (response is CustomResult.Error) {
        // On failure, a scan retry is set up and the panel closes.
        handleError(response.errorCode, RetryAction.SCAN)
        setEvent(ExpandState.None)
    }
}
