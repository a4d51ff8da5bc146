/*
 * Pair of EditorSnapshot stacks for editor-level undo and redo; the getters return the same stacks
 * as the public fields.
 */
package app.removebg;

import java.util.Stack;

public final class UndoRedoStacks {
    public final Stack undoStack = new Stack();

    public final Stack redoStack = new Stack();

    public final Stack getUndo() {
        return undoStack;
    }

    public final Stack getRedo() {
        return redoStack;
    }
}
