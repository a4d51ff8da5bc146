/*
 * Turns a list of albums into Epoxy rows. Assigning albums schedules a rebuild, and buildModels
 * makes one AlbumEpoxyModel per album. A tap on a row goes through the companion's onAlbumClicked
 * to the callback the owner passed to the constructor, so the controller itself keeps no selection
 * state.
 */
package ixvelio.app.remove.screen.picker

import android.view.View
import app.epoxy.models.AlbumEpoxyModel
import app.epoxy.models.AlbumHolder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import media.Album

/** The album list of the picker: one row per album; tapping a row hands its album to [onAlbumSelected]. */
class AlbumPickerController(private val onAlbumSelected: (Album) -> Unit) : EpoxyController() {

    var albums: List<Album> = emptyList()
        set(value) {
            field = value
            // Every assignment rebuilds the rows, even when the same list is set again.
            requestModelBuild()
        }

    override fun buildModels() {
        albums.forEach { album ->
            val model = AlbumEpoxyModel()
            // Rows are keyed by album id, or by the name for an album without one, so Epoxy can
            // match rows across rebuilds.
            model.id("AlbumEpoxyModel", album.id ?: album.name)
            model.album = album
            model.listener = WrappedEpoxyModelClickListener(
                OnModelClickListener<AlbumEpoxyModel, AlbumHolder> { clicked, holder, view, position ->
                    onAlbumClicked(this, clicked, holder, view, position)
                }
            )
            model.addTo(this)
        }
    }

    companion object {
        /** Row click: reports the row's album to the controller's owner. */
        fun onAlbumClicked(controller: AlbumPickerController, model: AlbumEpoxyModel, holder: AlbumHolder, view: View, position: Int) {
            // A model whose album is null reports nothing.
            model.album?.let(controller.onAlbumSelected)
        }
    }
}
