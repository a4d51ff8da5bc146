package app.remove.editor

import app.coroutine.PreferenceHelper
import app.flow.FlowUtils

/**
 * Feeds distinct preference values to the super-erase toggle; collectLatest cancels an unfinished
 * update when a newer value arrives.
 */
class SettingsFlowCollector(private val viewModel: RemoveObjectViewModel) {
    suspend operator fun invoke() {
        FlowUtils.collectLatest(
            FlowUtils.distinct(PreferenceHelper.observeApp()),
            SuperEraseToggleUpdater(viewModel)
        )
    }
}
