package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import oc.l_2;

/**
 * Sticker identified by its URL; fileName is derived and does not take part in equality.
 */
public final class StickerItem {
    public final String fileName;
    public final String url;

    public StickerItem(String url) {
        this.url = url;
        // Text after the last '/', e.g. "a/b/c.png" gives "c.png"; a URL without '/' is kept
        // whole.
        this.fileName = url.substring(tm.l_2.D0(url, '/', 0, 6) + 1);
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
        if (!l_2.e(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return ac.a_2.k(new StringBuilder("StickerItem(url="), this.url, ")");
    }
}
