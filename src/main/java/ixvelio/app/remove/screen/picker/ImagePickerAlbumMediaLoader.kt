/*
 * Streams the paged media of one album into the picker controller.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest
import media.Album

// Load media for selected album
suspend fun ImagePickerActivity.loadAlbumMedia(album: Album) {
    // collectLatest cancels an unfinished submit when newer paging data arrives.
    viewModel().selectedImage(album).collectLatest { imagePickerController.submitData(it) }
}
