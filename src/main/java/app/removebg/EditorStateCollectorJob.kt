/*
 * Collects editor state through DataLoader and skips consecutive equal values. collectLatest
 * cancels an EditorStateCollector call that is still running when a newer state arrives.
 */
package app.removebg

import app.flow.remove.DataLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class EditorStateCollectorJob(
    private val viewModel: RemoveBackgroundMainEditorViewModel
) {
    suspend fun run() {
        DataLoader(viewModel.editorState, 15)
            .distinctUntilChanged()
            .collectLatest(EditorStateCollector(viewModel))
    }
}
