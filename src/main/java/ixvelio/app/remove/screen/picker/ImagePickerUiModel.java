/*
 * Immutable value holding the albums shown by the image picker and the album currently chosen.
 * Equality is by value, so a state flow holding it treats two models with equal album lists and
 * selections as the same state.
 */
package ixvelio.app.remove.screen.picker;

import java.util.List;

import media.Album;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerUiModel {
    public final List allAlbums;
    public final Album selectedAlbum;

    /**
     * allAlbums must be non-null and the check throws otherwise. selectedAlbum may be null, as in
     * the empty starting state the view model builds.
     */
    public ImagePickerUiModel(List allAlbums, Album selectedAlbum) {
        Intrinsics.checkNotNullParameter(allAlbums, "allAlbums");
        this.allAlbums = allAlbums;
        this.selectedAlbum = selectedAlbum;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) obj;
        if (!Intrinsics.areEqual(this.allAlbums, imagePickerUiModel.allAlbums)) {
            return false;
        }
        return Intrinsics.areEqual(this.selectedAlbum, imagePickerUiModel.selectedAlbum);
    }

    public final int hashCode() {
        // Fields are combined with the usual multiplier of 31, and a null selection adds 0. For
        // example, an empty list with no selection hashes to 1 * 31 + 0 = 31.
        int hashCode = this.allAlbums.hashCode() * 31;
        Album imageAlbum = this.selectedAlbum;
        return hashCode + (imageAlbum == null ? 0 : imageAlbum.hashCode());
    }

    public final String toString() {
        return "ImagePickerUiModel(allAlbums=" + this.allAlbums + ", selectedAlbum=" + this.selectedAlbum + ")";
    }
}
