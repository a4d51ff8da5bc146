/*
 * Passes each emitted error state to handleError; collectLatest cancels any unfinished earlier
 * handling.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CropImageFragment.collectCropErrors() {
    viewModel.errorState.collectLatest {
        handleError(it)
    }
}
