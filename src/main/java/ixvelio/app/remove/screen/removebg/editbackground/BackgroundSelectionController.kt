/*
 * Builds the horizontal list of background choices for the edit screen from one BackgroundItem,
 * which is either a color palette or a set of photos. The three properties are delegated to
 * ModelRebuildOnChange, and buildModels picks a branch from the current backgroundType. Each
 * branch may emit a leading picker model, then a spacer and an item model for every entry, marking
 * as selected the entry whose id equals selectedItemId. Clicks go out through callbacks and are
 * logged to Firebase Analytics.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class BackgroundSelectionController : EpoxyController() {
    var backgroundType: BackgroundItem? by ModelRebuildOnChange(this, 0)
    var selectedItemId: String? by ModelRebuildOnChange(this, 1)
    /**
     * While this is null, every click listener below does nothing, including its analytics event,
     * because each one reaches the host through a safe call.
     */
    var callbacks: Callbacks? by ModelRebuildOnChange(this, 2)

    interface Callbacks {
        fun launchImagePicker()
        fun launchColorPicker()
        fun onItemClicked(type: BackgroundItem, id: String)
    }

    override fun buildModels() {
        // Any other background type builds no models, so the list shows empty.
        when (val background = backgroundType) {
            is ColorPalette -> buildColorModels(background)
            is PhotoItem -> buildPhotoModels(background)
            else -> Unit
        }
    }

    private fun buildPhotoModels(background: PhotoItem) {
        // Only local photo sets get a picker entry, and remote sets show just their photos.
        if (background.isLocalPhoto) {
            // A large picker fills the empty list; once photos exist a smaller add tile leads the
            // row instead.
            if (background.backgrounds.isEmpty()) {
                PhotoPickerLargeModel()
                    .id("photo_picker_item_large")
                    .onClickListener { _ ->
                        callbacks?.launchImagePicker()
                    }
                    .addTo(this)
            } else {
                AddPhotoItemModel()
                    .id("photo_picker_item")
                    .onClickListener { _ ->
                        callbacks?.launchImagePicker()
                    }
                    .addTo(this)

            }
        }
        // The spacer id is the photo id with a space_ prefix, so the two models for one photo
        // never share an id.
        background.backgrounds.forEach { photoBackground ->
            Space8dpEpoxyModel()
                .id("space_${photoBackground.url}")
                .addTo(this)
            PhotoItemEpoxyModel()
                .id(photoBackground.url)
                .isSelected(selectedItemId == photoBackground.url)
                .photoUrl(photoBackground.url.orEmpty())
                .thumbNail(photoBackground.thumbnailUrl.orEmpty())
                .photoType(background)
                .onClickListener { model, _, _, _ ->
                    callbacks?.let {
                        // Type and url are read back from the clicked model, so the callback gets
                        // the values that model was bound with.
                        val photoType = model.photoType()
                        val photoUrl = model.photoUrl()
                        it.onItemClicked(photoType, photoUrl)
                        Firebase.analytics.logEvent(
                            "REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE",
                            bundleOf("image_link" to photoUrl)
                        )
                    }
                }
                .addTo(this)
        }

    }

    private fun buildColorModels(background: ColorPalette) {
        // An empty palette emits nothing at all, not even the color picker entry.
        if (background.colors.isEmpty()) return
        ColorPickerItemModel()
            .id("color_picker_item")
            .onClickListener { _ ->
                callbacks?.let {
                    it.launchColorPicker()
                    Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
                }
            }
            .addTo(this)
        background.colors.forEach { color ->
            Space8dpEpoxyModel()
                .id("space_$color")
                .addTo(this)
            ColorItemModel()
                .id(color)
                .color(color)
                .isSelected(color == selectedItemId)
                .colorType(background)
                .onClickListener { model, _, _, _ ->
                    callbacks?.let {
                        it.onItemClicked(model.colorType(), color)
                        Firebase.analytics.logEvent(
                            "REMOVEBG_EDITBG_COLOR_SELECT",
                            bundleOf("color_id" to color)
                        )
                    }
                }
                .addTo(this)
        }
    }

    // Adapter position of the selected item, counting the leading picker model and the spacer before each item
    private fun getSelectedPosition(type: BackgroundItem, selectedItemId: String): Int? {
        val index = when (type) {
            is ColorPalette -> type.colors.indexOf(selectedItemId)
            is PhotoItem -> type.backgrounds.indexOfFirst { it.url == selectedItemId }
            else -> -1
        }
        // Not found gives -1 and so null. Otherwise index 0 maps to position 2 (picker at 0,
        // spacer at 1, item at 2), and index 3 maps to 8.
        return index.takeIf { it != -1 }?.let { (it + 1) * 2 }
    }
}
