package ixvelio.app.remove.screen.photoeditor.stickers;

import java.util.List;

import oc.l_2;

import x8.m_2;

/**
 * Sticker category: its sticker list, a remote icon URL and a drawable resource id.
 */
public final class StickerTab {
    public final String iconUrl;
    public final int resId;
    public final List stickers;

    public StickerTab(List stickers, String iconUrl, int resId) {
        this.stickers = stickers;
        this.iconUrl = iconUrl;
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickerTab)) {
            return false;
        }
        StickerTab that = (StickerTab) o;
        List stickers = that.stickers;
        if (!l_2.e(this.stickers, stickers)) {
            return false;
        }
        if (!l_2.e(this.iconUrl, that.iconUrl)) {
            return false;
        }
        return this.resId == that.resId;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold over stickers, iconUrl and resId as the field-wise equals.
        int hash = this.stickers.hashCode() * 31;
        int resId = androidx.work.a_2.d(this.iconUrl, hash, 31);
        return Integer.hashCode(this.resId) + resId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StickerTab(stickers=");
        sb.append(this.stickers);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", resId=");
        return m_2.e(sb, this.resId, ")");
    }
}
