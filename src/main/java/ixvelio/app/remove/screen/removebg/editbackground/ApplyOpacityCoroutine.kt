package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay

internal suspend fun BackgroundEditViewModel.applyOpacityCoroutine(opacity: Float) {
    // The opacity is stored only after the 100 delay has been awaited.
    delay(100)
    state.update { current ->
        current.copy(opacity = opacity)
    }
}
