/*
 * Undoes the newest erase step by moving it from the undo stack to the redo stack. It then shows
 * the previous step's image, or reloads the photo as opened when no history is left. Afterwards it
 * refreshes the text and wire flags, clears processing, drops that step's mask ids from the
 * selection, and publishes the list and a SelectionRemovedEvent.
 */
package app.remove.editor

import androidx.lifecycle.viewModelScope
import app.event.SelectionRemovedEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectionRemovalJob(private val viewModel: RemoveObjectViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            val history = editHistory
            val removed = history.undoStack.pop()
            history.redoStack.push(removed)

            if (!history.hasHistory()) {
                loadImage()
            } else {
                val lastSession = history.undoStack.lastOrNull()
                val image = lastSession?.image ?: ""

                // Launched separately, so the steps below run before the bitmap is updated.
                viewModelScope.launch {
                    updateBitmap(image, viewModel)
                }
            }

            uiStateFlow.update {
                it.copy(
                    isTextRemoved = history.isTextRemoved(),
                    isWireRemoved = history.isWireRemoved()
                )
            }
            processing = false
            val refreshedList = selectedItems
            // removeAll drops every copy of each of the step's ids from the list.
            refreshedList.removeAll(removed.maskIds)
            selectedObjectsFlow.emit(refreshedList.toList())
            postEvent(SelectionRemovedEvent)
        }
    }
}
