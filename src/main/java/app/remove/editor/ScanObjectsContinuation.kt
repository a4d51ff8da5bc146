/*
 * Runs an object scan for the current session and puts the detected objects and suggestions into
 * the UI state, with a loading state shown in the meantime. On success, the first session id
 * returned is kept for later scans, the Super Erase tooltip may be shown and recorded, and the
 * scan duration is logged. On error, a scan retry is set up and the panel closes.
 */
package app.remove.editor

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import state.ExpandState

suspend fun RemoveObjectViewModel.scanObjects(startTime: Double) {
    setEvent(
        ExpandState.Loading(
            runningMessage = listOf(
                R.string.loading_scanning_object_message,
                R.string.loading_finding_suggestion_message
            )
        )
    )
    val response = repository.scanObjects(lastResultSession)
    if (response is CustomResult.Success) {
        val result = response.data
        // Only the first successful scan sets the session, so later scans reuse it.
        if (lastResultSession == null) {
            lastResultSession = result.sessionId
        }
        val currentState = uiStateFlow.value
        // True only for a pro user with Super Erase enabled whose premium check returns false.
        val shouldShowTooltip =
            currentState.isProUser && currentState.isSuperEraseEnabled && !runBlocking { premiumCheckTask() }

        // If the Super Erase Setting Tooltip is shown, the shouldShowSuggestionMessage won't be shown by default
        val forceShow = !shouldShowTooltip && result.suggestIds.isNotEmpty()

        uiStateFlow.update {
            it.copy(
                detectedObjects = result.objects,
                suggestedObjectIds = result.suggestIds,
                shouldShowSuggestionMessage = forceShow,
                shouldShowSuperEraseSettingTooltip = shouldShowTooltip
            )
        }
        if (shouldShowTooltip) {
            viewModelScope.launch {
                initApp()
            }
        }

        // Ready only when at least one object was detected.
        setEvent(if (result.objects.isNotEmpty()) ExpandState.Ready else ExpandState.None)

        // startTime is in milliseconds. For example, a start of 1000 with a current time of 3345
        // gives 2.345 seconds, which is formatted as "2.3".
        val duration = (System.currentTimeMillis() - startTime) / 1000
        val formattedDuration = String.format("%.1f", duration)
        val currentSessionId = lastResultSession
        Firebase.analytics.logEvent(
            "REMOVE_OBJECT_SCAN_OBJECTS",
            Bundle().apply {
                putString("session_id", currentSessionId ?: "")
                putString("duration", formattedDuration)
            }
        )
        trackFirstProcessed()
    } else if (response is CustomResult.Error) {
        handleError(response.errorCode, RetryAction.SCAN)
        setEvent(ExpandState.None)
    }
}
