/*
 * Feeds the sky strip's RecyclerView: the screen assigns the background list, the selected
 * position and the loading flag, and each assignment schedules a model rebuild. buildModels makes
 * one model per background and marks only the cell at selectedIndex as selected. That same cell is
 * the only one that shows the loading state. Taps go through a static helper back to the lambda
 * given to the constructor, which in the sky wizard selects the sky.
 */
package ixvelio.app.remove.screen.skywizard

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.data.PhotoBackground
import kotlin.properties.ReadWriteProperty

/**
 * Epoxy controller of the sky wizard's background strip: one [SkyBackgroundItemViewModel] cell per
 * sky background, the selected one marked and, while its sky is being applied, spinning. Setting
 * any of the properties rebuilds the models. A tap on a cell goes to [onBackgroundClicked] with the
 * cell's position and background.
 */
class SkyBackgroundSelectionController(
    private val onBackgroundClicked: (Int, PhotoBackground) -> Unit
) : EpoxyController() {

    /**
     * Assigning a list with the same contents still calls requestModelBuild; Epoxy then diffs the
     * rebuilt models.
     */
    var backgrounds: List<PhotoBackground> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * A value outside the list, such as the -1 that indexOf returns for a missing item, marks no
     * cell at all.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            requestModelBuild()
        }

    // ControllerRebuildObservable is a raw ObservableProperty; its value is always a Boolean.
    @Suppress("UNCHECKED_CAST")
    private val loadingDelegate =
        ControllerRebuildObservable(false, this, 0) as ReadWriteProperty<Any?, Boolean>

    /** True while the selected background is being downloaded and applied. */
    var loading: Boolean by loadingDelegate

    override fun buildModels() {
        backgrounds.forEachIndexed { index, background ->
            val model = SkyBackgroundItemViewModel()
            // Ids come from positions, so when a new list has the same length the cells keep their
            // ids and Epoxy tells them apart by their bound properties.
            model.id("sky_background_$index")
            model.photoBackground = background
            model.setAttributes.set(0)
            model.itemSelected = index == selectedIndex
            // The spinner appears only on the selected cell, and only while loading is true.
            model.loading = loading && index == selectedIndex
            // A new listener is created on every build, and it captures this controller so the
            // static helper can reach onBackgroundClicked.
            model.clickListener = WrappedEpoxyModelClickListener(
                OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> { m, parent, clicked, position ->
                    onSkyBackgroundClicked(this, m, parent, clicked, position)
                }
            )
            model.addTo(this)
        }
    }

    companion object {
        /** Cell click: the clicked position and the cell's background go to the controller's listener. */
        @JvmStatic
        fun onSkyBackgroundClicked(
            controller: SkyBackgroundSelectionController,
            model: SkyBackgroundItemViewModel,
            parentView: SkyBackgroundItemView,
            clickedView: View?,
            position: Int
        ) {
            // The model's own background is used first, and the one held by the bound view is used
            // only when the model has none.
            controller.onBackgroundClicked(position, model.photoBackground ?: parentView.getPhotoBackground())
        }
    }
}
