/*
 * Value holder for an enhance result: the original and enhanced image file paths, an integer
 * additional zoom and a raw list of face responses. equals compares all four fields, hashCode
 * folds them in that order, and toString lists them by name.
 */
package app.enhance;

import java.util.List;

public final class EnhanceResponse {
    public final String originalImageFilePath;
    public final String enhancedImageFilePath;
    public final int additionalZoom;
    public final List faceResponse;

    /**
     * The zoom comes before the enhanced path here, unlike the field order, so positional callers
     * pass (original, zoom, enhanced, faces).
     */
    public EnhanceResponse(String originalImageFilePath, int additionalZoom, String enhancedImageFilePath, List faceResponse) {
        this.originalImageFilePath = originalImageFilePath;
        this.enhancedImageFilePath = enhancedImageFilePath;
        this.additionalZoom = additionalZoom;
        this.faceResponse = faceResponse;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhanceResponse)) {
            return false;
        }
        EnhanceResponse enhanceResponse = (EnhanceResponse) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalImageFilePath, enhanceResponse.originalImageFilePath)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.enhancedImageFilePath, enhanceResponse.enhancedImageFilePath)) {
            return false;
        }
        if (this.additionalZoom != enhanceResponse.additionalZoom) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.faceResponse, enhanceResponse.faceResponse);
    }

    public final int hashCode() {
        // Computed as ((original*31 + enhanced)*31 + zoom)*31 + faces. A null path or list throws
        // NullPointerException here, while equals accepts nulls through areEqual.
        return this.faceResponse.hashCode() + ((((this.originalImageFilePath.hashCode() * 31) + this.enhancedImageFilePath.hashCode()) * 31) + Integer.hashCode(this.additionalZoom)) * 31;
    }

    public final String toString() {
        return "EnhanceResponse(originalImageFilePath=" + this.originalImageFilePath + ", enhancedImageFilePath=" + this.enhancedImageFilePath + ", additionalZoom=" + this.additionalZoom + ", faceResponse=" + this.faceResponse + ")";
    }
}
