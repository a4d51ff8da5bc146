package ixvelio.app.remove.screen.picker

import media.AlbumRequest

// Load media for selected album
suspend fun ImagePickerActivity.loadAlbumMedia(album: AlbumRequest) {
    // Collection suspends until the media flow completes or the caller is cancelled.
    viewModel().selectedImage(album.album).collect { it ->
    }
}
