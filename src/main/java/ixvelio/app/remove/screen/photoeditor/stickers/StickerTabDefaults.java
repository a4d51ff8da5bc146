package ixvelio.app.remove.screen.photoeditor.stickers;

import rj.s_2;

import ixvelio.app.remove.R;

/**
 * Fallback tab with no stickers, no icon URL and a local clock icon.
 */
public abstract class StickerTabDefaults {
    public static final StickerTab DEFAULT_TAB;

    static {
        s_2 emptyStickers = s_2.a;
        int resId = R.drawable.ic_clock_24;
        DEFAULT_TAB = new StickerTab(emptyStickers, "", resId);
    }
}
