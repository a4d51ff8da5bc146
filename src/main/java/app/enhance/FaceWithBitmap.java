/*
 * Value holder for one face: an integer id, its bitmap and whether it can be selected. equals
 * compares all three, with the bitmaps compared through areEqual. hashCode folds them as (id*31 +
 * bitmap hash)*31 + selectable hash.
 */
package app.enhance;

import android.graphics.Bitmap;

public final class FaceWithBitmap {
    public final int faceId;
    public final Bitmap bitmap;
    public final boolean selectable;

    public FaceWithBitmap(int faceId, Bitmap bitmap, boolean selectable) {
        this.faceId = faceId;
        this.bitmap = bitmap;
        this.selectable = selectable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceWithBitmap)) {
            return false;
        }
        FaceWithBitmap faceWithBitmap = (FaceWithBitmap) obj;
        if (this.faceId != faceWithBitmap.faceId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, faceWithBitmap.bitmap)) {
            return false;
        }
        return this.selectable == faceWithBitmap.selectable;
    }

    public final int hashCode() {
        // bitmap.hashCode() throws NullPointerException for a null bitmap, even though equals
        // accepts a null one.
        return Boolean.hashCode(this.selectable) + ((this.bitmap.hashCode() + (Integer.hashCode(this.faceId) * 31)) * 31);
    }

    public final String toString() {
        // The text starts with "Face(id=", the same prefix as Face.toString, followed by the
        // bitmap and the selectable flag.
        StringBuilder sb2 = new StringBuilder("Face(id=");
        sb2.append(this.faceId);
        sb2.append(", bitmap=");
        sb2.append(this.bitmap);
        sb2.append(", selectable=");
        return sb2.append(this.selectable).append(")").toString();
    }
}
