/*
 * Runs a text scan for the current session and stores the returned text mask in the UI state, with
 * a loading message shown in the meantime. Both the suggestion message and the Ready state depend
 * on whether any text was found.
 */
package app.remove.editor

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import state.ExpandState

suspend fun RemoveObjectViewModel.scanText() {
    setEvent(ExpandState.Loading(runningMessage = listOf(R.string.remove_text_scanning_message)))
    val response = repository.scanText(lastResultSession)
    if (response is CustomResult.Success) {
        val result = response.data
        // Keeps the first session id, so later scans send that same id back.
        if (lastResultSession == null) {
            lastResultSession = result.sessionId
        }
        uiStateFlow.update {
            it.copy(
                textMask = result.mask,
                shouldShowSuggestionMessage = result.hasResult
            )
        }
        setEvent(
            if (result.hasResult) {
                ExpandState.Ready
            } else {
                // Track no text
                Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_TEXT_NO_TEXT", Bundle())
                ExpandState.None
            }
        )
        trackFirstProcessed()
    } else if (response is CustomResult.Error) {
        // A failed scan sets up a scan retry and closes the panel.
        handleError(response.errorCode, RetryAction.SCAN)
        setEvent(ExpandState.None)
    }
}
