@file:JvmName("EditBackgroundActions")

package ixvelio.app.remove.screen.removebg.editbackground

import androidx.lifecycle.viewModelScope
import app.base.updateCounter
import app.state.ErrorType
import ixvelio.app.remove.screen.base.PopupErrorState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*
 * What the change-background view model (BackgroundEditViewModel) starts in its scope (the
 * drawing itself is RemoveBgRepository's).
 */

/** Loads the background groups: the colours, the user's photos and the server's photo sets. */
fun loadBackgroundGroups(viewModel: BackgroundEditViewModel) {
    viewModel.viewModelScope.launch { viewModel.observeSubscriptionCoroutine() }
}

/** The cut-out at [path] becomes the image to put on a background. */
fun loadEditFile(viewModel: BackgroundEditViewModel, path: String?) {
    if (path.isNullOrEmpty()) return
    viewModel.viewModelScope.launch { viewModel.loadImageBitmap(path) }
}

/** A new photo-background blur, applied after a short pause (the job is cancelled by the next value). */
fun applyOpacity(viewModel: BackgroundEditViewModel, opacity: Float, save: Boolean): Job =
    viewModel.viewModelScope.launch { viewModel.applyOpacityCoroutine(opacity, save) }

/** Draws the cut-out on the chosen background and saves the photo. */
fun saveWithBackground(viewModel: BackgroundEditViewModel) {
    viewModel.viewModelScope.launch { viewModel.loadBackgroundsCoroutine() }
}

/** A failed step ([code] 1400: processing) ends the busy state and shows [message] in the error popup. */
internal fun BackgroundEditViewModel.showMessage(@Suppress("UNUSED_PARAMETER") code: Int, message: EditBackgroundMessage) {
    state.update { it.copy(progress = null, message = message) }
    errorEvents.tryEmit(PopupErrorState(ErrorType.API))
}

/** A photo of [tool] was saved: the daily count goes up. */
internal suspend fun BackgroundEditViewModel.logEvent(tool: String) {
    updateCounter(tool)
}
