/*
 * Builds one grid cell model per text style in items and rebuilds whenever items or callbacks is
 * reassigned; clicking a cell passes its style to callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

class TextItemEpoxyController : EpoxyController() {
    /**
     * Every assignment, even of the same list, schedules a model rebuild through the observable
     * delegate.
     */
    var items: List<TextStyleBuilder> by Delegates.observable<List<TextStyleBuilder>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: ((TextStyleBuilder) -> Unit)? by Delegates.observable<((TextStyleBuilder) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            add(
                TextItemViewModel()
                    .apply { id(item.id) }
                    .item(item)
                    .clickListener { _, _, _, _ -> callbacks?.invoke(item) }
                    .spanSizeOverride(::computeSpanSize)
            )
        }
    }

    /**
     * With the fragment's 5-span grid, 5 / 5 gives each cell 1 span, and integer division gives a
     * 10-span grid 2 spans per cell.
     */
    companion object {
        // Each item takes a fifth of the row
        private fun computeSpanSize(totalSpan: Int, position: Int, itemCount: Int) = totalSpan / 5
    }
}
