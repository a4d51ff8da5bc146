/*
 * Value type for one brush stroke: the mode, the list of paths it drew and the brush size. equals
 * and hashCode cover all three fields, so two actions with the same mode, equal path lists and the
 * same size count as equal.
 */
package app.removebg;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrushAction {
    public final BrushMode brushMode;
    public final List paths;

    public final float brushSize;

    public BrushAction(BrushMode brushMode, ArrayList paths, float brushSize) {
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.brushMode = brushMode;
        // The list is kept as passed, not copied, so later changes to that list show through this
        // action.
        this.paths = paths;
        this.brushSize = brushSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrushAction)) {
            return false;
        }
        final BrushAction castedOther = ((BrushAction) (other));
        if (this.brushMode != castedOther.brushMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paths, castedOther.paths)) {
            return false;
        }
        // Float.compare treats NaN sizes as equal and 0.0 and -0.0 as different, which keeps
        // equals in step with Float.hashCode.
        return Float.compare(this.brushSize, castedOther.brushSize) == 0;
    }

    @Override
    public int hashCode() {
        int result = this.brushMode.hashCode() * 31;
        result = (result + this.paths.hashCode()) * 31;
        return Float.hashCode(this.brushSize) + result;
    }

    @Override
    public String toString() {
        return ((((("BrushAction(brushMode=" + this.brushMode) + ", paths=") + this.paths) + ", brushSize=") + this.brushSize) + ")";
    }
}
