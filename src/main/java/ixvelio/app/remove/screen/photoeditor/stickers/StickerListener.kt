/*
 * The sticker menu calls this to hand the tapped sticker to its host.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

/** Told when a sticker is tapped in the sticker menu (the editor places it on the photo). */
interface StickerListener {
    fun onStickerClick(sticker: StickerItem)
}
