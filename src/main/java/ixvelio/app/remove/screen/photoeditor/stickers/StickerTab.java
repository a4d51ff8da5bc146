/*
 * Value holder for one sticker tab: its sticker items, an icon URL and a drawable resource id.
 * equals, hashCode and toString all use these three fields, so tabs with equal lists, URLs and ids
 * compare equal and hash alike.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTab {
    public final String iconUrl;
    public final int resId;
    public final List<StickerItem> stickers;

    public StickerTab(List<StickerItem> stickers, String iconUrl, int resId) {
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
        // Intrinsics.areEqual is a null-safe equals; for lists this compares the elements in
        // order.
        if (!Intrinsics.areEqual(this.stickers, stickers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, that.iconUrl)) {
            return false;
        }
        return this.resId == that.resId;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed as (stickers * 31 + iconUrl) * 31 + resId. For example, hashes 2 and 3
        // with resId 4 give (2 * 31 + 3) * 31 + 4 = 2019.
        int hash = this.stickers.hashCode() * 31;
        int resId = (hash + this.iconUrl.hashCode()) * 31;
        return Integer.hashCode(this.resId) + resId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StickerTab(stickers=");
        sb.append(this.stickers);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", resId=");
        return sb.append(this.resId).append(")").toString();
    }
}
