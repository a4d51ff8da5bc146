/*
 * Holds one shared default sticker tab, built once in the static initializer when the class is
 * first used.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import java.util.List;

import kotlin.collections.EmptyList;

import ixvelio.app.remove.R;

public abstract class StickerTabDefaults {
    public static final StickerTab DEFAULT_TAB;

    static {
        EmptyList emptyStickers = EmptyList.INSTANCE;
        int resId = R.drawable.ic_clock_24;
        // The default tab has no stickers, a blank icon URL and the clock drawable as its
        // resource.
        DEFAULT_TAB = new StickerTab((List) emptyStickers, "", resId);
    }
}
