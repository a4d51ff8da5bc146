/*
 * Copies the app-level pro-user flag from PreferenceHelper into the view model's UI state,
 * skipping repeated values, for as long as the flow emits.
 */
package app.remove.editor

import app.coroutine.PreferenceHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class SettingsFlowCollector(private val viewModel: RemoveObjectViewModel) {
    suspend operator fun invoke() {
        PreferenceHelper.observeApp().distinctUntilChanged().collectLatest { isProUser ->
            viewModel.uiStateFlow.update { it.copy(isProUser = isProUser) }
        }
    }
}
