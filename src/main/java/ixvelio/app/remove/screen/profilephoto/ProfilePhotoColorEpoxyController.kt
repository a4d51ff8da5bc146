/*
 * Builds one color item per string in colors and marks the one equal to selectedItem. Setting any
 * of the three properties requests a model rebuild. A tap stores the color as selectedItem, which
 * triggers a rebuild, and then passes it to callbacks.
 */
package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class ProfilePhotoColorEpoxyController : EpoxyController() {
    var selectedItem: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((String) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var colors: List<String> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    private fun colorViews() {
        // An empty list builds no models.
        if (colors.isEmpty()) return

        colors.forEach { color ->
            ColorItemModel_()
                .id(color)
                .isSelected(color == selectedItem)
                .color(color)
                .size(40f)
                .onItemClick { _, _, _, _ ->
                    selectedItem = color
                    // Called after selectedItem is updated, so the callback already sees the new
                    // selection.
                    callbacks?.invoke(color)
                }
                .addTo(this)
        }
    }

    override fun buildModels() {
        colorViews()
    }
}
