/*
 * Builds one tab model per StickerTab, keyed by the tab's toString(), and highlights the tab equal
 * to selectedItem. Each property change requests a rebuild.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class StickerTabEpoxyController : EpoxyController() {
    var items: List<StickerTab> by Delegates.observable<List<StickerTab>>(emptyList()) { _, _, _ -> requestModelBuild() }
    var callbacks: ((StickerTab,Int) -> Unit)? by Delegates.observable<((StickerTab, Int) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }
    var selectedItem: StickerTab? by Delegates.observable<StickerTab?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { tab ->
            val model = StickerTabItemModel()
            model.id(tab.toString())
            model.item(tab)
                .itemSelected(selectedItem == tab)
                .clickListener { _, _, _, position ->

                    selectedItem = tab
                    // The tap has already set selectedItem above, so the highlight moves even when
                    // no callback is registered.
                    callbacks?.invoke(tab, position)
                }
            add(model)
        }
    }
}
