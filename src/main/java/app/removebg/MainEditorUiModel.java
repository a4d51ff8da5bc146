/*
 * Immutable UI state of the editor screen: the bitmaps being edited, their file paths, the crop
 * rectangle, brush mode, save result, the save-popup flag and the available save count. copy
 * builds a changed instance from an existing one, with a bit mask saying which fields to keep. The
 * view model holds it in a MutableStateFlow and swaps it with compare-and-set; because a state
 * flow treats an equal value as no change, value equals decides whether collectors see an update.
 */
package app.removebg;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.data.model.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class MainEditorUiModel {
    /**
     * All bitmap, path and crop fields, saveImageResult and availableSaveCount are null in the
     * initial state the view model builds and may stay null; only brushMode is required.
     */
    public final Bitmap editingBitmap;

    public final Bitmap maskBitmap;

    public final Rect cropRect;

    public final String editingBitmapPath;

    public final String maskBitmapPath;

    public final BrushMode brushMode;

    public final SaveImageResult saveImageResult;

    public final boolean shouldShowSaveImagePopup;

    public final Integer availableSaveCount;

    public MainEditorUiModel(Bitmap editingBitmap, Bitmap maskBitmap, Rect cropRect, String editingBitmapPath, String maskBitmapPath, BrushMode brushMode, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup, Integer availableSaveCount) {
        // brushMode is the one field checked for null; equals and hashCode rely on it being set.
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.editingBitmap = editingBitmap;
        this.maskBitmap = maskBitmap;
        this.cropRect = cropRect;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.brushMode = brushMode;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
        this.availableSaveCount = availableSaveCount;
    }

    // Each set bit in mask keeps the field of the given model instead of the passed value.
    public static MainEditorUiModel copy(MainEditorUiModel model, Bitmap editingBitmap, Bitmap maskBitmap, Rect cropRect, String editingBitmapPath, String maskBitmapPath, BrushMode brushMode, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup, Integer availableSaveCount, int mask) {
        // Bit order follows field order: 0x1 editingBitmap, 0x2 maskBitmap, 0x4 cropRect, 0x8
        // editingBitmapPath, 0x10 maskBitmapPath, 0x20 brushMode, 0x40 saveImageResult, 0x80
        // shouldShowSaveImagePopup, 0x100 availableSaveCount; higher bits have no effect. Example:
        // mask 255 sets bits 0x1 to 0x80, so all eight earlier fields come from model and only
        // availableSaveCount takes the passed value; mask 0 takes every field from the arguments.
        Bitmap newEditingBitmap = (mask & 1) != 0 ? model.editingBitmap : editingBitmap;
        Bitmap newMaskBitmap = (mask & 2) != 0 ? model.maskBitmap : maskBitmap;
        Rect newCropRect = (mask & 4) != 0 ? model.cropRect : cropRect;
        String newEditingBitmapPath = (mask & 8) != 0 ? model.editingBitmapPath : editingBitmapPath;
        String newMaskBitmapPath = (mask & 0x10) != 0 ? model.maskBitmapPath : maskBitmapPath;
        BrushMode newBrushMode;
        // With the 0x20 bit clear the passed brushMode is used, so a null there fails the check
        // below.
        if ((mask & 0x20) != 0) {
            newBrushMode = model.brushMode;
        } else {
            newBrushMode = brushMode;
        }
        SaveImageResult newSaveImageResult = (mask & 0x40) != 0 ? model.saveImageResult : saveImageResult;
        boolean newShouldShowSaveImagePopup = (mask & 0x80) != 0 ? model.shouldShowSaveImagePopup : shouldShowSaveImagePopup;
        Integer newAvailableSaveCount = (mask & 0x100) != 0 ? model.availableSaveCount : availableSaveCount;
        // Repeats the constructor's check, failing before the new instance is built.
        Intrinsics.checkNotNullParameter(newBrushMode, "brushMode");
        return new MainEditorUiModel(newEditingBitmap, newMaskBitmap, newCropRect, newEditingBitmapPath, newMaskBitmapPath, newBrushMode, newSaveImageResult, newShouldShowSaveImagePopup, newAvailableSaveCount);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainEditorUiModel)) {
            return false;
        }
        final MainEditorUiModel castedOther = ((MainEditorUiModel) (other));
        if (!Intrinsics.areEqual(this.editingBitmap, castedOther.editingBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskBitmap, castedOther.maskBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropRect, castedOther.cropRect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editingBitmapPath, castedOther.editingBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskBitmapPath, castedOther.maskBitmapPath)) {
            return false;
        }
        // brushMode is compared by identity, as in BrushAction.
        if (!(this.brushMode == castedOther.brushMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveImageResult, castedOther.saveImageResult)) {
            return false;
        }
        if (!(this.shouldShowSaveImagePopup == castedOther.shouldShowSaveImagePopup)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableSaveCount, castedOther.availableSaveCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Nullable fields add 0 when null; brushMode is hashed directly since the constructor
        // rules out null. Each step multiplies by 31 before adding the next field, giving the
        // usual ordered combine.
        int result = (this.editingBitmap == null ? 0 : this.editingBitmap.hashCode()) * 31;
        result = (result + (this.maskBitmap == null ? 0 : this.maskBitmap.hashCode())) * 31;
        result = (result + (this.cropRect == null ? 0 : this.cropRect.hashCode())) * 31;
        result = (result + (this.editingBitmapPath == null ? 0 : this.editingBitmapPath.hashCode())) * 31;
        result = (result + (this.maskBitmapPath == null ? 0 : this.maskBitmapPath.hashCode())) * 31;
        result = (this.brushMode.hashCode() + result) * 31;
        result = (result + (this.saveImageResult == null ? 0 : this.saveImageResult.hashCode())) * 31;
        result = (result + Boolean.hashCode(this.shouldShowSaveImagePopup)) * 31;
        return result + (this.availableSaveCount == null ? 0 : this.availableSaveCount.hashCode());
    }

    @Override
    public String toString() {
        return "MainEditorUiModel(editingBitmap=" + this.editingBitmap + ", maskBitmap=" + this.maskBitmap + ", cropRect=" + this.cropRect + ", editingBitmapPath=" + this.editingBitmapPath + ", maskBitmapPath=" + this.maskBitmapPath + ", brushMode=" + this.brushMode + ", saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ", availableSaveCount=" + this.availableSaveCount + ")";
    }
}
