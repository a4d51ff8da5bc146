/*
 * Loads the bitmap at imagePath into state, then remembers that path in tempImagePath.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

internal suspend fun BackgroundEditViewModel.loadImageBitmap(imagePath: String) {
    val bitmap = removeBgRepository.loadBitmap(imagePath)
    state.update {
        it.copy(bitmap = bitmap)
    }
    tempImagePath = imagePath
}
