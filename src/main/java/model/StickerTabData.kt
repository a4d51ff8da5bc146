package model

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab

/** The sticker menu's categories, in display order. */
data class StickerTabData(val tabs: List<StickerTab>)
