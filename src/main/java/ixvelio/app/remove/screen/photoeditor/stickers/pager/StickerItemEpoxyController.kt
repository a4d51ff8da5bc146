/*
 * Builds one grid cell per sticker, keyed by file name, and rebuilds the models whenever items or
 * callbacks is reassigned. Each tap on a cell is passed to callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class StickerItemEpoxyController : EpoxyController() {

    var items: List<StickerItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: ((StickerItem) -> Unit)? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach {
            stickerItemView {
                id(it.fileName)
                item(it)
                clickListener { _, _, _, _ -> callbacks?.invoke(it) }
                // With the five-span grid of StickerPageFragment, 5 / 5 gives each cell one span.
                // The division is integer, so a grid of fewer than five spans gets 0.
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 5 }
            }
        }
    }
}
