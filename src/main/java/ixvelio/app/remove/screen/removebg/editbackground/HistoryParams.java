/*
 * One undo entry: the selected background pair, opacity, blur and the two ObjectInfo transforms as
 * they were when pushHistory ran. It is an immutable value whose equals and hashCode compare it
 * field by field.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import app.objects.ObjectInfo;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryParams {

    /**
     * The selected (background, item) pair, or null when nothing was selected.
     */
    public final Pair selectedItemId;
    public final float opacity;
    public final float blur;
    public final ObjectInfo objectInfo;
    public final ObjectInfo backgroundInfo;

    public HistoryParams(
                        Pair selectedItemId,
                        float opacity,
                        float blur,
                        ObjectInfo objectInfo,
                        ObjectInfo backgroundInfo) {
        this.selectedItemId = selectedItemId;
        this.opacity = opacity;
        this.blur = blur;
        this.objectInfo = objectInfo;
        this.backgroundInfo = backgroundInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HistoryParams)) {
            return false;
        } else {
            HistoryParams that = (HistoryParams) other;
            if (!Intrinsics.areEqual(this.selectedItemId, that.selectedItemId)) {
                return false;
            } else if (Float.compare(this.opacity, that.opacity) != 0) {
                return false;
            } else if (Float.compare(this.blur, that.blur) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.objectInfo, that.objectInfo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.backgroundInfo, that.backgroundInfo);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.selectedItemId == null ? 0 : this.selectedItemId.hashCode();
        // Hashes with the usual multiplier of 31 and lets null fields add 0. Two entries with
        // all-null references and equal floats therefore hash alike.
        result = (result * 31 + Float.hashCode(this.opacity)) * 31;
        result = (result + Float.hashCode(this.blur)) * 31;
        result = (result + (this.objectInfo == null ? 0 : this.objectInfo.hashCode())) * 31;
        return result + (this.backgroundInfo == null ? 0 : this.backgroundInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "HistoryParams(selectedItemId=" + this.selectedItemId + ", opacity="
            + this.opacity + ", blur=" + this.blur + ", objectInfo="
            + this.objectInfo + ", backgroundInfo=" + this.backgroundInfo + ")";
    }

}
