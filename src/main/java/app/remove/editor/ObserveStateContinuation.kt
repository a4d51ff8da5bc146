/*
 * Applies each UI state to the activity, and a newer state cancels an unfinished apply.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.observeState() {
    viewModel.uiStateFlow.collectLatest(
        UiModelApplier(this)
    )
}
