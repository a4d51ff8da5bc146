/*
 * Turns the adjust control list into one Epoxy row per control and sends row taps to callbacks.
 * Assigning items or selectedItem queues a rebuild, even when the new value equals the old one.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

/** The row of adjust controls; the selected one is drawn highlighted. */
class AdjustMenuEpoxyController : EpoxyController() {
    var items: List<AdjustItem> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedItem: AdjustItem? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((AdjustItem) -> Unit)? = null

    override fun buildModels() {
        // Rows are keyed by item.id. The tap lambda reads callbacks when it runs, so a handler set
        // after this build is still used.
        items.forEach { item ->
            AdjustItemModel(item, item == selectedItem) { callbacks?.invoke(item) }
                .id(item.id)
                .addTo(this)
        }
    }
}
