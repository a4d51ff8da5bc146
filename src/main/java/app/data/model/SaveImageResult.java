/*
 * Pairs two Uris, savedUri and nonWatermarkUri, with value-based equals, hashCode and toString.
 */
package app.data.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageResult {
    public final Uri savedUri;
    public final Uri nonWatermarkUri;

    public SaveImageResult(Uri savedUri, Uri nonWatermarkUri) {
        this.savedUri = savedUri;
        this.nonWatermarkUri = nonWatermarkUri;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SaveImageResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savedUri, ((SaveImageResult)object).savedUri)) {
            return false;
        }
        return Intrinsics.areEqual(this.nonWatermarkUri, ((SaveImageResult)object).nonWatermarkUri);
    }

    @Override
    public final int hashCode() {
        Uri uri = this.savedUri;
        int n = (uri == null ? 0 : uri.hashCode()) * 31;
        // savedUri may be null and then hashes to 0. nonWatermarkUri is dereferenced, so it must
        // be set whenever the object is hashed, for example as a map key or a set element.
        return this.nonWatermarkUri.hashCode() + n;
    }

    @Override
    public final String toString() {
        return "SaveImageResult(savedUri=" + this.savedUri + ", nonWatermarkUri=" + this.nonWatermarkUri + ")";
    }
}
