/*
 * Builds one ratio item per entry in items and marks the one equal to selectedItem. Assigning any
 * property requests a rebuild. A tap stores the ratio and then calls callbacks with it.
 */
package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

class ProfilePhotoRatioEpoxyController : EpoxyController() {
    var selectedItem: ProfilePhotoRatio? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((ProfilePhotoRatio) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var items: List<ProfilePhotoRatio> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    private fun colorViews() {
        if (items.isEmpty()) return

        items.forEach { item ->
            RatioEpoxyModel_()
                .id(item.toString())
                .isSelected(item == selectedItem)
                .ratio(item)
                .onItemClick { _, _, _, _ ->
                    selectedItem = item
                    // selectedItem is set first, so the activity's applyRatio reads the new frame
                    // in getPreviewAlignment.
                    callbacks?.invoke(item)
                }.addTo(this)
        }
    }

    override fun buildModels() {
        colorViews()
    }
}
