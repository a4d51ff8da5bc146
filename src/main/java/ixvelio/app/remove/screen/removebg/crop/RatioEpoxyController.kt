/*
 * Builds the preset chips for the crop screen. Assigning any of the three properties rebuilds the
 * models. A click sets selectedItem, which rebuilds the row with that chip marked, and passes the
 * preset to callbacks.
 */
package ixvelio.app.remove.screen.removebg.crop

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

/**
 * Row of crop presets under the crop view: one [RatioItemModel] per ratio, the selected one
 * marked; a click selects the preset and reports it to [callbacks].
 */
class RatioEpoxyController : EpoxyController() {
    var selectedItem: Ratio? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((Ratio) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    /**
     * Replacing the list keeps selectedItem; a selection that is not in the new list is simply
     * shown on no chip.
     */
    var items: List<Ratio> by Delegates.observable(DEFAULT_RATIOS) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { item ->
            RatioItemModel().apply {
                // The preset's text form is its id. The enum and the data class give distinct
                // strings, such as "CustomRatio(width=1, height=1)".
                id(item.toString())
                ratio = item
                assignedAttributes.set(0)
                itemSelected = item == selectedItem
                clickListener = android.view.View.OnClickListener {
                    selectedItem = item
                    callbacks?.invoke(item)
                }
            }.addTo(this)
        }
    }

    companion object {
        /** The presets offered by default: free, original, then fixed ratios. */
        val DEFAULT_RATIOS: List<Ratio> = listOf(
            ImagePreviewOwner.FREE,
            ImagePreviewOwner.ORIGINAL,
            CustomRatio(1, 1),
            CustomRatio(2, 3),
            CustomRatio(3, 4),
            CustomRatio(9, 16),
            CustomRatio(16, 9),
        )
    }
}
