/*
 * Hands each picker UI state from the view model to a handler, restarting it on every new state.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest

// Collect selected album state
suspend fun ImagePickerActivity.collectSelectedAlbum() {
    viewModel().selectedAlbumState.collectLatest(AlbumsUpdateCoroutine(this, null) as suspend (ImagePickerUiModel) -> Unit)
}
