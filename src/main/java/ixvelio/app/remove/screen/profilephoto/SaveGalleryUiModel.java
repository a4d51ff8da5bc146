/*
 * Result of one gallery save: the save result, the photo settings it came from and a download
 * status. SaveToGalleryLambda creates it, adds it to the view model's set of saved items and
 * publishes it on the save state flow. Equality is by value, so equal models count as the same
 * state.
 */
package ixvelio.app.remove.screen.profilephoto;

import app.data.model.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGalleryUiModel {
    public final SaveImageResult saveImageResult;
    public final ProfilePhotoInfo photoInfo;
    public final DownloadStatus type;

    public SaveGalleryUiModel(SaveImageResult saveImageResult, ProfilePhotoInfo profilePhotoInfo, DownloadStatus data) {
        // Only type is required; saveImageResult and photoInfo may be null.
        Intrinsics.checkNotNullParameter(data, "type");
        this.saveImageResult = saveImageResult;
        this.photoInfo = profilePhotoInfo;
        this.type = data;
    }

    // Copy of the given model with only the type replaced.
    public static SaveGalleryUiModel withType(SaveGalleryUiModel model, DownloadStatus type) {
        SaveImageResult saveImageResult = model.saveImageResult;
        ProfilePhotoInfo profilePhotoInfo = model.photoInfo;
        return new SaveGalleryUiModel(saveImageResult, profilePhotoInfo, type);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveGalleryUiModel)) {
            return false;
        }
        SaveGalleryUiModel saveGalleryUiModel = (SaveGalleryUiModel) obj;
        if (!Intrinsics.areEqual(this.saveImageResult, saveGalleryUiModel.saveImageResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoInfo, saveGalleryUiModel.photoInfo)) {
            return false;
        }
        return this.type == saveGalleryUiModel.type;
    }

    public final int hashCode() {
        SaveImageResult saveImageResult = this.saveImageResult;
        // Null fields add 0. With both nullable fields null, the hash is just type.hashCode(),
        // since (0 + 0) * 31 = 0.
        int iHashCode = (saveImageResult == null ? 0 : saveImageResult.hashCode()) * 31;
        ProfilePhotoInfo profilePhotoInfo = this.photoInfo;
        return this.type.hashCode() + ((iHashCode + (profilePhotoInfo != null ? profilePhotoInfo.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "SaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", photoInfo=" + this.photoInfo + ", type=" + this.type + ")";
    }
}
