/*
 * Sends errors from the shared view model's errorFlow to the fragment's error handling through a
 * type-1 EditorUiAdapter.
 */
package app.removebg

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class MainUiCollectorJob(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run() {
        fragment.sharedViewModel.errorFlow.collectLatest(EditorUiAdapter(fragment, 1))
    }
}
