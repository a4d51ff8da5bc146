/*
 * Value holder pairing a model count with a list of face entries, with equality, hash and text
 * form built from both fields. In EnhanceImageUpdater's classId 1 path, the faces go to the faces
 * controller and modelCount decides which option views get hidden.
 */
package app.enhance;

import java.util.List;

public final class AdditionalFaceState {
    public final int modelCount;
    public final List<FaceWithBitmap> faces;

    /**
     * The raw List argument is assigned straight to the typed field, so the caller's list object
     * is what this state holds.
     */
    public AdditionalFaceState(int modelCount, List faces) {
        this.modelCount = modelCount;
        this.faces = faces;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalFaceState)) {
            return false;
        }
        AdditionalFaceState additionalFaceState = (AdditionalFaceState) obj;
        if (this.modelCount != additionalFaceState.modelCount) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.faces, additionalFaceState.faces);
    }

    public final int hashCode() {
        // Example: modelCount 2 gives faces.hashCode() + 62, using the same two fields that equals
        // compares.
        return this.faces.hashCode() + (Integer.hashCode(this.modelCount) * 31);
    }

    public final String toString() {
        return "AdditionalFaceState(modelCount=" + this.modelCount + ", faces=" + this.faces + ")";
    }
}
