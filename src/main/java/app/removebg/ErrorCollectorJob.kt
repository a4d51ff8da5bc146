/*
 * Sends each error from the view model's errorFlow to the fragment's handleError through a type-0
 * EditorUiAdapter.
 */
package app.removebg

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class ErrorCollectorJob(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        fragment.viewModel.errorFlow.collectLatest(EditorUiAdapter(fragment, 0))
    }
}
