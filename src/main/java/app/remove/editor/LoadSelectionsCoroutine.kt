/*
 * Performs a redo: the entry returns to the undo stack, its image reloads, and its mask ids rejoin
 * removedIds before the flags and RedoApplied event.
 */
package app.remove.editor

import androidx.lifecycle.viewModelScope
import app.event.RedoApplied
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoadSelectionsCoroutine(private val viewModel: RemoveObjectViewModel) {

    suspend fun run() {
        // Moves the last undone entry back onto the undo stack
        val history = viewModel.history
        val state = history.redoStack.pop()
        history.undoStack.push(state)
        val imagePath = state.image ?: ""
        // The image load is launched, not awaited, so the flags and event below may go out before
        // it finishes.
        viewModel.viewModelScope.launch { LoadImageCoroutine(imagePath, viewModel).run() }
        viewModel.removedIds.addAll(state.maskIds)
        viewModel.removedIdsFlow.emit(viewModel.removedIds.toList())
        viewModel.uiState.update {
            it.copy(canUndo = viewModel.history.canUndo(), canRedo = viewModel.history.canRedo())
        }
        viewModel.sendEvent(RedoApplied)
    }
}
