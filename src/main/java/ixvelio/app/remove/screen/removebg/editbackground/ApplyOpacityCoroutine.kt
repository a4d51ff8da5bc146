package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay

internal suspend fun BackgroundEditViewModel.applyOpacityCoroutine(opacity: Float, save: Boolean) {
    // The slider's value is stored as the photo's blur only after the 100 delay has been awaited,
    // and a released slider (save) records it in the history after that.
    delay(100)
    state.update { current ->
        current.copy(blur = opacity)
    }
    if (save) pushHistory()
}
