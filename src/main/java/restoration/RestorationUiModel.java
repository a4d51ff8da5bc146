/*
 * Immutable snapshot of everything the restoration screen shows: the input and output images, the
 * loading and error flags, save results and messages, the video sources, the selected tab and the
 * remaining save count. A change is made by building a new instance with copyWith$default and
 * swapping it into a state flow, so value-based equals decides whether the swap counts as a
 * change. resolveVideoPath picks the one video source the player should use.
 */
package restoration;

import kotlin.jvm.internal.Intrinsics;

import app.velrirel.MediaType;

import app.data.model.SaveImageResult;

import progress.ProgressLoading;


public final class RestorationUiModel {
    /**
     * Path of the image loaded into the preview. It may be null, in which case the preview uses an
     * empty string.
     */
    public final String editBitmapFilePath;
    public final String imageId;
    public final String outputImageId;
    /**
     * Path of the restored image; saving and sharing the image do nothing while it is null or
     * empty.
     */
    public final String outputFilePath;
    /**
     * Null means no load is in progress; the preview treats any non-null value as still loading.
     */
    public final ProgressLoading progressLoading;
    public final boolean hasError;
    public final SaveImageResult saveImageResult;
    /**
     * Set to true together with saveImageResult after an image save.
     */
    public final boolean showImageSavedMessage;
    public final boolean showVideoSavedMessage;
    /**
     * The three video sources below may each be null or empty, and resolveVideoPath chooses among
     * them.
     */
    public final String videoUrl;
    public final String videoGalleryPath;
    public final String videoInternalStoragePath;
    /**
     * The only field the constructor requires to be non-null.
     */
    public final MediaType tab;
    /**
     * May be null; the view model starts it as null.
     */
    public final Integer availableSaveCount;

    public RestorationUiModel(String editBitmapFilePath, String imageId, String outputImageId, String outputFilePath, ProgressLoading progressLoading, boolean hasError, SaveImageResult saveImageResult, boolean showImageSavedMessage, boolean showVideoSavedMessage, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, MediaType tab, Integer availableSaveCount) {
        // Throws on a null tab, so every instance, copies included, has a tab.
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.editBitmapFilePath = editBitmapFilePath;
        this.imageId = imageId;
        this.outputImageId = outputImageId;
        this.outputFilePath = outputFilePath;
        this.progressLoading = progressLoading;
        this.hasError = hasError;
        this.saveImageResult = saveImageResult;
        this.showImageSavedMessage = showImageSavedMessage;
        this.showVideoSavedMessage = showVideoSavedMessage;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
        this.tab = tab;
        this.availableSaveCount = availableSaveCount;
    }

    // Each bit set in mask keeps the current value of the matching field instead of the given one.
    public static RestorationUiModel copyWith$default(RestorationUiModel restorationUiModel, String editBitmapFilePath, String imageId, String outputImageId, String outputFilePath, ProgressLoading progressLoading, boolean hasError, SaveImageResult saveImageResult, boolean showImageSavedMessage, boolean showVideoSavedMessage, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, MediaType mediaType, Integer availableSaveCount, int mask) {
        // Example: mask 8191 has bits 0 to 12 set, so every field except availableSaveCount keeps
        // its value and only that one takes the new argument. Mask 16383 would keep everything.
        // Arguments at kept positions are ignored, which is why callers pass null or false there.
        String newEditBitmapFilePath = (mask & 1) != 0 ? restorationUiModel.editBitmapFilePath : editBitmapFilePath;
        String newImageId = (mask & 2) != 0 ? restorationUiModel.imageId : imageId;
        String newOutputImageId = (mask & 4) != 0 ? restorationUiModel.outputImageId : outputImageId;
        String newOutputFilePath = (mask & 8) != 0 ? restorationUiModel.outputFilePath : outputFilePath;
        ProgressLoading newProgressLoading = (mask & 16) != 0 ? restorationUiModel.progressLoading : progressLoading;
        boolean newHasError = (mask & 32) != 0 ? restorationUiModel.hasError : hasError;
        SaveImageResult newSaveImageResult = (mask & 64) != 0 ? restorationUiModel.saveImageResult : saveImageResult;
        boolean newShowImageSavedMessage = (mask & 128) != 0 ? restorationUiModel.showImageSavedMessage : showImageSavedMessage;
        boolean newShowVideoSavedMessage = (mask & 256) != 0 ? restorationUiModel.showVideoSavedMessage : showVideoSavedMessage;
        String newVideoUrl = (mask & 512) != 0 ? restorationUiModel.videoUrl : videoUrl;
        String newVideoGalleryPath = (mask & 1024) != 0 ? restorationUiModel.videoGalleryPath : videoGalleryPath;
        String newVideoInternalStoragePath = (mask & 2048) != 0 ? restorationUiModel.videoInternalStoragePath : videoInternalStoragePath;
        // A kept tab comes from the source instance and is therefore never null; a replaced tab is
        // checked below.
        MediaType newTab = (mask & 4096) != 0 ? restorationUiModel.tab : mediaType;
        Integer newAvailableSaveCount = (mask & 8192) != 0 ? restorationUiModel.availableSaveCount : availableSaveCount;
        // Dereferences the source, so a null source throws even when the mask keeps nothing from
        // it.
        restorationUiModel.getClass();
        Intrinsics.checkNotNullParameter(newTab, "tab");
        // Always returns a new instance, even when every field matches the source.
        return new RestorationUiModel(newEditBitmapFilePath, newImageId, newOutputImageId, newOutputFilePath, newProgressLoading, newHasError, newSaveImageResult, newShowImageSavedMessage, newShowVideoSavedMessage, newVideoUrl, newVideoGalleryPath, newVideoInternalStoragePath, newTab, newAvailableSaveCount);
    }

    // Prefers the gallery copy, then the internal copy, then the remote URL.
    public final String resolveVideoPath() {
        String path;
        String galleryPath = this.videoGalleryPath;
        // An empty gallery path counts as missing, the same as null.
        if (galleryPath != null && (path = galleryPath.length() <= 0 ? null : galleryPath) != null) {
            return path;
        }
        String internalPath = this.videoInternalStoragePath;
        // The internal path is used only when it is non-empty; otherwise videoUrl is returned,
        // even if it is empty.
        String result = (internalPath == null || internalPath.length() <= 0) ? this.videoUrl : internalPath;
        // Never returns null. With no usable source the result is an empty string, which callers
        // test with length().
        return result == null ? "" : result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares every field: strings and nested objects with null-safe equals, booleans by
        // value and tab by reference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestorationUiModel)) {
            return false;
        }
        RestorationUiModel restorationUiModel = (RestorationUiModel) obj;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.editBitmapFilePath, restorationUiModel.editBitmapFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, restorationUiModel.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outputImageId, restorationUiModel.outputImageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outputFilePath, restorationUiModel.outputFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, restorationUiModel.progressLoading)) {
            return false;
        }
        if (this.hasError != restorationUiModel.hasError) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveImageResult, restorationUiModel.saveImageResult)) {
            return false;
        }
        if (this.showImageSavedMessage != restorationUiModel.showImageSavedMessage) {
            return false;
        }
        if (this.showVideoSavedMessage != restorationUiModel.showVideoSavedMessage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, restorationUiModel.videoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoGalleryPath, restorationUiModel.videoGalleryPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoInternalStoragePath, restorationUiModel.videoInternalStoragePath)) {
            return false;
        }
        if (this.tab != restorationUiModel.tab) {
            return false;
        }
        return Intrinsics.areEqual(this.availableSaveCount, restorationUiModel.availableSaveCount);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, and a null field
        // contributes 0. progressLoading is hashed by its int value rather than by its own
        // hashCode.
        int nullHash = 0;
        String editBitmapFilePath = this.editBitmapFilePath;
        int hash1 = (editBitmapFilePath == null ? 0 : editBitmapFilePath.hashCode()) * 31;
        String imageId = this.imageId;
        int hash2 = (hash1 + (imageId == null ? 0 : imageId.hashCode())) * 31;
        String outputImageId = this.outputImageId;
        int hash3 = (hash2 + (outputImageId == null ? 0 : outputImageId.hashCode())) * 31;
        String outputFilePath = this.outputFilePath;
        int hash4 = (hash3 + (outputFilePath == null ? 0 : outputFilePath.hashCode())) * 31;
        ProgressLoading progressLoading = this.progressLoading;
        int hash5 = (hash4 + (progressLoading == null ? 0 : Integer.hashCode(progressLoading.value))) * 31;
        int errorHash = (hash5 + Boolean.hashCode(this.hasError)) * 31;
        SaveImageResult saveImageResult = this.saveImageResult;
        int messageHash = (((((errorHash + (saveImageResult == null ? 0 : saveImageResult.hashCode())) * 31) + Boolean.hashCode(this.showImageSavedMessage)) * 31) + Boolean.hashCode(this.showVideoSavedMessage)) * 31;
        String videoUrl = this.videoUrl;
        int hash6 = (messageHash + (videoUrl == null ? 0 : videoUrl.hashCode())) * 31;
        String videoGalleryPath = this.videoGalleryPath;
        int hash7 = (hash6 + (videoGalleryPath == null ? 0 : videoGalleryPath.hashCode())) * 31;
        String videoInternalStoragePath = this.videoInternalStoragePath;
        // tab needs no null check, since the constructor rejects null.
        int hash8 = (this.tab.hashCode() + ((hash7 + (videoInternalStoragePath == null ? 0 : videoInternalStoragePath.hashCode())) * 31)) * 31;
        Integer availableSaveCount = this.availableSaveCount;
        // availableSaveCount is the last term and is not multiplied.
        return hash8 + (availableSaveCount != null ? availableSaveCount.hashCode() : nullHash);
    }

    @Override
    public final String toString() {
        // Lists every field by name; each value prints through its own toString, and nulls print
        // as null.
        return "RestorationUiModel(editBitmapFilePath=" + this.editBitmapFilePath + ", imageId=" + this.imageId + ", outputImageId=" + this.outputImageId + ", outputFilePath=" + this.outputFilePath + ", progressLoading=" + this.progressLoading + ", hasError=" + this.hasError + ", saveImageResult=" + this.saveImageResult + ", showImageSavedMessage=" + this.showImageSavedMessage + ", showVideoSavedMessage=" + this.showVideoSavedMessage + ", videoUrl=" + this.videoUrl + ", videoGalleryPath=" + this.videoGalleryPath + ", videoInternalStoragePath=" + this.videoInternalStoragePath + ", tab=" + this.tab + ", availableSaveCount=" + this.availableSaveCount + ")";
    }
}
