package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

internal suspend fun BackgroundEditViewModel.loadImageBitmap(imagePath: String) {
    val audioFileUri = navigator.loadBitmap(imagePath)
    state.update {
        it.copy(bitmap = audioFileUri)
    }
    // The path is kept only after the bitmap is placed in state.
    tempImagePath = imagePath
}
