package app.purchase

import app.session.EraseSessionState
import java.util.Stack

/**
 * The erase history of one remove-editor session (a Koin factory, one per view model): each erase
 * pushes a step onto [undoStack]; undone steps wait on [redoStack] until a new erase clears it.
 */
class ConfigProvider {
    val undoStack = Stack<EraseSessionState>()
    val redoStack = Stack<EraseSessionState>()

    fun hasHistory(): Boolean = undoStack.isNotEmpty()

    /** Whether there is an erase step to undo. */
    fun canUndo(): Boolean = undoStack.isNotEmpty()

    /** Whether there is an undone step to redo. */
    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** Whether a step of the current history erased text (its mask ids include the text mask). */
    fun isTextRemoved(): Boolean = undoStack.any { TEXT_MASK_ID in it.maskIds }

    /** Whether a step of the current history erased wires. */
    fun isWireRemoved(): Boolean = undoStack.any { WIRE_MASK_ID in it.maskIds }

    companion object {
        /** The mask id under which an erase of the text-scan mask is recorded. */
        const val TEXT_MASK_ID = "text"

        /** The mask id under which an erase of the wire-scan mask is recorded. */
        const val WIRE_MASK_ID = "wire"
    }
}
