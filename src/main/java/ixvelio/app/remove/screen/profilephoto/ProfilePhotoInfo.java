/*
 * Settings chosen for a profile photo: background colour hex, aspect ratio and alignment. Equality
 * is by value, and SaveGalleryUiModel carries it to record which settings a saved image came from.
 */
package ixvelio.app.remove.screen.profilephoto;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.ProfilePhotoConfig;

public final class ProfilePhotoInfo {
    public final String colorHex;
    public final ProfilePhotoConfig.ProfilePhotoRatio ratio;
    public final ImageAlignment photoGravity;

    public ProfilePhotoInfo(String str, ProfilePhotoConfig.ProfilePhotoRatio profilePhotoRatio, ImageAlignment imageAlignment) {
        this.colorHex = str;
        this.ratio = profilePhotoRatio;
        this.photoGravity = imageAlignment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfilePhotoInfo)) {
            return false;
        }
        ProfilePhotoInfo profilePhotoInfo = (ProfilePhotoInfo) obj;
        if (!Intrinsics.areEqual(this.colorHex, profilePhotoInfo.colorHex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratio, profilePhotoInfo.ratio)) {
            return false;
        }
        return this.photoGravity == profilePhotoInfo.photoGravity;
    }

    public final int hashCode() {
        // Each field is dereferenced, so hashCode needs all three non-null, though the constructor
        // does not check them. The fields combine in order with a multiplier of 31.
        return this.photoGravity.hashCode() + ((this.ratio.hashCode() + (this.colorHex.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "ProfilePhotoInfo(colorHex=" + this.colorHex + ", ratio=" + this.ratio + ", photoGravity=" + this.photoGravity + ")";
    }
}
