/*
 * A background choice made of a named group of PhotoBackground entries, flagged by isLocalPhoto.
 * It is a value compared by all three fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.data.PhotoBackground;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoItem extends BackgroundItem {

    public final String name;
    public final List<PhotoBackground> backgrounds;
    public final boolean isLocalPhoto;

    public PhotoItem(String name, List<PhotoBackground> backgrounds, boolean isLocalPhoto) {
        super();
        // A null list throws a NullPointerException here; name is not checked.
        Intrinsics.checkNotNullParameter(backgrounds, "backgrounds");
        this.name = name;
        this.backgrounds = backgrounds;
        this.isLocalPhoto = isLocalPhoto;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhotoItem)) {
            return false;
        } else {
            PhotoItem that = (PhotoItem) other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgrounds, that.backgrounds)) {
                return false;
            } else {
                return this.isLocalPhoto == that.isLocalPhoto;
            }
        }
    }

    @Override
    public final int hashCode() {
        // name must be non-null or hashCode throws. Boolean.hashCode gives 1231 for true and 1237
        // for false, so two groups that differ only in isLocalPhoto hash apart.
        int result = this.name.hashCode();
        result = (result * 31 + this.backgrounds.hashCode()) * 31;
        return result + Boolean.hashCode(this.isLocalPhoto);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Photo(name=").append(this.name).append(", backgrounds=").append(this.backgrounds).append(", isLocalPhoto=");
        return builder.append(this.isLocalPhoto).append(")").toString();
    }


}
