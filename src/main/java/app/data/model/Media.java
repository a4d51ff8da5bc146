/*
 * Holds an album name, a content Uri and a long dateAddedSecond as one value, with field-wise
 * equals, hashCode and toString.
 */
package app.data.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Media {
    public final String albumName;
    public final Uri uri;
    public final long dateAddedSecond;

    public Media(String albumName, Uri uri, long dateAddedSecond) {
        this.albumName = albumName;
        this.uri = uri;
        this.dateAddedSecond = dateAddedSecond;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Media)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumName, ((Media)object).albumName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, ((Media)object).uri)) {
            return false;
        }
        return this.dateAddedSecond == ((Media)object).dateAddedSecond;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on albumName and uri directly, so both must be non-null here even though
        // equals accepts nulls. The result is (albumName * 31 + uri) * 31 +
        // Long.hashCode(dateAddedSecond).
        return (this.albumName.hashCode() * 31 + this.uri.hashCode()) * 31 + Long.hashCode(this.dateAddedSecond);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Media(albumName=").append(this.albumName).append(", uri=").append(this.uri)
                .append(", dateAddedSecond=").append(this.dateAddedSecond).append(")").toString();
    }
}
