/*
 * Loads all albums off the main thread and publishes them as picker state, with the first album
 * selected.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Load album list from settings
suspend fun ImagePickerViewModel.loadAlbumList() {
    val settings = this.settings
    val albums = withContext(Dispatchers.IO) { settings.loadAll() }
    // Throws NoSuchElementException if no albums are loaded.
    val firstAlbum = albums.first()
    val flow = selectedAlbumState
    while (true) {
        val oldState = flow.value
        // Retries compareAndSet until it wins; the new state ignores the old one.
        if (flow.compareAndSet(oldState, ImagePickerUiModel(albums, firstAlbum))) break
    }
}
