/*
 * Sends each uiState value to a PlanLabelUpdater for the sheet. A newer state cancels an update
 * that is still running.
 */
package app.billing

import kotlinx.coroutines.flow.collectLatest

class PlanStateObserver(private val fragment: SuperEraseBottomSheet) {
    suspend fun run() {
        fragment.getViewModel().uiState.collectLatest(
            PlanLabelUpdater(fragment)
        )
    }
}
