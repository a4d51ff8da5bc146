/*
 * Value pairing the Uri of a photo being edited with an optional ratio. Equality and hashing are
 * by value.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class EditingPhotoInfo {
    public final Uri uri;
    public final Float photoRatio;

    public EditingPhotoInfo(Uri uri, Float f10) {
        this.uri = uri;
        this.photoRatio = f10;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditingPhotoInfo)) {
            return false;
        }
        EditingPhotoInfo editingPhotoInfo = (EditingPhotoInfo) obj;
        if (!Intrinsics.areEqual(this.uri, editingPhotoInfo.uri)) {
            return false;
        }
        return Intrinsics.areEqual(this.photoRatio, editingPhotoInfo.photoRatio);
    }

    public final int hashCode() {
        // hashCode calls uri.hashCode() directly, so it needs a non-null uri even though the
        // constructor accepts null. A null photoRatio adds 0.
        int iHashCode = this.uri.hashCode() * 31;
        Float f10 = this.photoRatio;
        return iHashCode + (f10 == null ? 0 : f10.hashCode());
    }

    public final String toString() {
        return "EditingPhotoInfo(uri=" + ((Object) this.uri) + ", photoRatio=" + this.photoRatio + ")";
    }
}
