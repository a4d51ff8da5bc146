/*
 * Immutable snapshot of the restyle screen's state, held in RestyleViewModel's MutableStateFlow
 * and replaced whole on each update. Updates go through the static copy, whose bit mask picks
 * which fields keep their current value and which take the passed arguments. Callers swap the
 * result in with compareAndSet and retry until it is accepted. equals and hashCode cover all ten
 * fields, so states compare by value. The three strings and the style list must be non-null, while
 * saveResult and the Integer fields may be null.
 */
package restyle;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.SaveImageResult;

public final class RestyleUiState {
    public final List availableStyles;
    public final Integer availableSaveCount;
    /**
     * copy can only keep this value through bit 256 or clear it. It cannot set a new error code.
     */
    public final Integer errorCode;
    public final boolean isLoading;
    public final String selectedStyle;
    public final boolean saved;
    public final Integer loadingMessageResId;
    public final SaveImageResult saveResult;
    public final String originalImagePath;
    public final String restyledImagePath;

    public RestyleUiState() {
        // Default state: empty strings, an empty style list, both flags false, and the nullable
        // fields null.
        this("", "", "", EmptyList.INSTANCE, null, false, false, null, null, null);
    }

    public RestyleUiState(String originalImagePath, String restyledImagePath, String selectedStyle,
                          List availableStyles, SaveImageResult saveResult, boolean saved,
                          boolean isLoading, Integer loadingMessageResId, Integer errorCode,
                          Integer availableSaveCount) {
        // Each check throws NullPointerException naming the parameter when it is null.
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(restyledImagePath, "restyledImagePath");
        Intrinsics.checkNotNullParameter(selectedStyle, "selectedStyle");
        Intrinsics.checkNotNullParameter(availableStyles, "availableStyles");
        this.originalImagePath = originalImagePath;
        this.restyledImagePath = restyledImagePath;
        this.selectedStyle = selectedStyle;
        this.availableStyles = availableStyles;
        this.saveResult = saveResult;
        this.saved = saved;
        this.isLoading = isLoading;
        this.loadingMessageResId = loadingMessageResId;
        this.errorCode = errorCode;
        this.availableSaveCount = availableSaveCount;
    }

    // Each bit of mask keeps the matching field of state; errorCode is reset to null unless kept.
    public static RestyleUiState copy(RestyleUiState state,
                                      String originalImagePath,
                                      String restyledImagePath,
                                      String selectedStyle,
                                      List availableStyles,
                                      SaveImageResult saveResult,
                                      boolean saved,
                                      boolean isLoading,
                                      Integer loadingMessageResId,
                                      Integer availableSaveCount,
                                      int mask) {
        // Bit values run 1, 2, 4 up to 512 in parameter order. Mask 975 (512+256+128+64+8+4+2+1)
        // leaves bits 16 and 32 clear, so only saveResult and saved take the arguments. Mask 1022
        // leaves only bit 1 clear.
        String newOriginalImagePath = (mask & 1) != 0 ? state.originalImagePath : originalImagePath;
        String newRestyledImagePath = (mask & 2) != 0 ? state.restyledImagePath : restyledImagePath;
        String newSelectedStyle = (mask & 4) != 0 ? state.selectedStyle : selectedStyle;
        List newAvailableStyles = (mask & 8) != 0 ? state.availableStyles : availableStyles;
        SaveImageResult newSaveResult = (mask & 16) != 0 ? state.saveResult : saveResult;
        boolean newSaved = (mask & 32) != 0 ? state.saved : saved;
        boolean newIsLoading = (mask & 64) != 0 ? state.isLoading : isLoading;
        Integer newLoadingMessageResId = (mask & 128) != 0 ? state.loadingMessageResId : loadingMessageResId;
        Integer newErrorCode = (mask & 256) != 0 ? state.errorCode : null;
        Integer newAvailableSaveCount = (mask & 512) != 0 ? state.availableSaveCount : availableSaveCount;
        // Forces a NullPointerException for a null state even when mask is 0 and no field of state
        // was read.
        state.getClass();
        // The checks run again because a field taken from an argument can be null. For example, a
        // null originalImagePath with bit 1 clear throws here.
        Intrinsics.checkNotNullParameter(newOriginalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(newRestyledImagePath, "restyledImagePath");
        Intrinsics.checkNotNullParameter(newSelectedStyle, "selectedStyle");
        Intrinsics.checkNotNullParameter(newAvailableStyles, "availableStyles");
        return new RestyleUiState(newOriginalImagePath, newRestyledImagePath, newSelectedStyle, newAvailableStyles,
                newSaveResult, newSaved, newIsLoading, newLoadingMessageResId, newErrorCode, newAvailableSaveCount);
    }

    /**
     * Fields are compared in constructor order. Nullable ones go through areEqual, so two nulls
     * match.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RestyleUiState)) {
            return false;
        }
        RestyleUiState that = (RestyleUiState) other;
        if (!Intrinsics.areEqual(this.originalImagePath, that.originalImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restyledImagePath, that.restyledImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedStyle, that.selectedStyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableStyles, that.availableStyles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveResult, that.saveResult)) {
            return false;
        }
        if (this.saved != that.saved) {
            return false;
        }
        if (this.isLoading != that.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadingMessageResId, that.loadingMessageResId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.availableSaveCount, that.availableSaveCount);
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the fields in constructor order, so states that
        // are equal hash equally.
        int d = (this.selectedStyle.hashCode()
                + ((this.restyledImagePath.hashCode() + (this.originalImagePath.hashCode() * 31)) * 31)) * 31;
        int hashCode = (this.availableStyles.hashCode() + d) * 31;
        SaveImageResult saveImageResult = this.saveResult;
        // saveResult is folded in before saved and isLoading, with a null result counting as 0.
        int g2 = (Boolean.hashCode(this.isLoading)
                + ((Boolean.hashCode(this.saved) + ((hashCode + (saveImageResult == null ? 0 : saveImageResult.hashCode())) * 31))
                        * 31)) * 31;
        Integer num = this.loadingMessageResId;
        int hashCode2 = (g2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.errorCode;
        int hashCode3 = (hashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.availableSaveCount;
        return hashCode3 + (num3 != null ? num3.hashCode() : 0);
    }

    public final String toString() {
        // The label reads RestyleUIState, with an upper-case I, which differs from the class name.
        return "RestyleUIState(originalImagePath=" + this.originalImagePath + ", restyledImagePath=" + this.restyledImagePath + ", selectedStyle=" + this.selectedStyle + ", availableStyles=" + this.availableStyles + ", saveResult=" + this.saveResult + ", saved=" + this.saved + ", isLoading=" + this.isLoading + ", loadingMessageResId=" + this.loadingMessageResId + ", errorCode=" + this.errorCode + ", availableSaveCount=" + this.availableSaveCount + ")";
    }
}
