package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import zd.DimensionUtils

internal suspend fun BackgroundEditViewModel.applyOpacityCoroutine(opacity: Float) {
    // The opacity is stored only after the 100 delay has been awaited.
    DimensionUtils.awaitDelay(100)
    _state.update { current ->
        current.copy(opacity = opacity)
    }
}
