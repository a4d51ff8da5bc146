/*
 * Immutable record of one editor state for snapshot-level undo and redo: the brush undo and redo
 * stacks together with the editing and mask bitmap paths and the crop rectangle. The stacks are
 * held by reference, not copied. Restoring a snapshot reloads the two bitmaps with the crop
 * rectangle and hands the stacks back to the editor view.
 */
package app.removebg;

import android.graphics.Rect;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class EditorSnapshot {
    public final Stack redoStack;

    public final String editingBitmapPath;

    public final String maskBitmapPath;

    public final Rect cropRect;

    /**
     * Stacks and paths are stored as given, and hashCode calls hashCode on each of them, so only
     * cropRect may be null; createSnapshot meets this by passing fresh stacks and empty strings in
     * place of nulls.
     */
    public EditorSnapshot(Stack undoBrushActionStack, Stack redoBrushActionStack, String editingBitmapPath, String maskBitmapPath, Rect cropRect) {
        this.undoStack = undoBrushActionStack;
        this.redoStack = redoBrushActionStack;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.cropRect = cropRect;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorSnapshot)) {
            return false;
        }
        final EditorSnapshot castedOther = ((EditorSnapshot) (other));
        // Stacks are compared with their own equals, so two snapshots whose stacks hold equal
        // entries in the same order match.
        if (!Intrinsics.areEqual(this.undoStack, castedOther.undoStack)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redoStack, castedOther.redoStack)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editingBitmapPath, castedOther.editingBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskBitmapPath, castedOther.maskBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropRect, castedOther.cropRect)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.undoStack.hashCode() * 31;
        result = (this.redoStack.hashCode() + result) * 31;
        result = (result + this.editingBitmapPath.hashCode()) * 31;
        result = (result + this.maskBitmapPath.hashCode()) * 31;
        return result + (cropRect == null ? 0 : cropRect.hashCode());
    }

    @Override
    public String toString() {
        return ((((((((("Params(undoBrushActionStack=" + this.undoStack) + ", redoBrushActionStack=") + this.redoStack) + ", editingBitmapPath=") + this.editingBitmapPath) + ", maskBitmapPath=") + this.maskBitmapPath) + ", cropRect=") + this.cropRect) + ")";
    }

    public final Stack undoStack;
}
