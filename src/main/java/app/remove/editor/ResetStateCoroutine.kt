/*
 * Reverts everything: both history stacks and removed ids are cleared, observers get an empty list
 * and AllReverted, and undo and redo are disabled.
 */
package app.remove.editor

import app.event.AllReverted
import kotlinx.coroutines.flow.update

class ResetStateCoroutine(private val viewModel: RemoveObjectViewModel) {

    suspend fun run() {
        val history = viewModel.history
        history.undoStack.clear()
        history.redoStack.clear()
        viewModel.clearResults()
        viewModel.removedIds.clear()
        viewModel.removedIdsFlow.emit(emptyList())
        viewModel.sendEvent(AllReverted)
        viewModel.uiState.update { it.copy(canUndo = false, canRedo = false) }
    }
}
