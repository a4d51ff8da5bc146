/*
 * Immutable sticker entry identified by its URL, with the file name derived from the URL's last
 * path segment.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItem {
    public final String fileName;
    public final String url;

    public StickerItem(String url) {
        this.url = url;
        // Keeps everything after the last '/': "a/b/c.png" gives "c.png". With no '/', lastIndexOf
        // returns -1 and the whole URL is kept; a trailing '/' leaves an empty name.
        this.fileName = url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickerItem)) {
            return false;
        }
        StickerItem other = (StickerItem) o;
        // Only the URL is compared; fileName is derived from it, so equal URLs imply equal names.
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the URL alone, which keeps it consistent with equals.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("StickerItem(url=").append(this.url).append(")").toString();
    }
}
