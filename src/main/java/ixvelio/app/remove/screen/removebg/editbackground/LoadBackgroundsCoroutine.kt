/*
 * Renders the chosen background behind the current photo and saves the result. The photo is first
 * redrawn with the on-screen object transform, if there is one. It then goes to the repository's
 * color or mask drawing, depending on the selected item, and the output is compressed and saved.
 * The state's progress, saveResult and isSaved fields record the outcome, while failures reset the
 * state and show a message.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import kotlinx.coroutines.flow.update
import progress.ProgressLoading

internal suspend fun BackgroundEditViewModel.loadBackgroundsCoroutine() {
    val currentState = state.value
    // Any missing piece returns at once, without setting progress or showing a message.
    val currentBitmap = currentState.bitmap ?: return
    val selectedBackground = currentState.selected ?: return
    val bgItem = selectedBackground.first ?: return
    val bgValue = selectedBackground.second ?: return
    val finalBitmap = currentState.objectInfo?.let { transform ->
        val scaleX = transform.x * currentBitmap.width / transform.canvasWidth
        val scaleY = transform.y * currentBitmap.height / transform.canvasHeight
        val outputBitmap = Bitmap.createBitmap(
            currentBitmap.width,
            currentBitmap.height,
            currentBitmap.config
        )
        val canvas = Canvas(outputBitmap)
        val matrix = Matrix()
        val px = currentBitmap.width / 2f
        val py = currentBitmap.height / 2f
        // Post operations apply in call order, so scale and rotation happen about the bitmap's
        // center before the shift. The output keeps the source size, so anything moved outside it
        // is cut off.
        matrix.postScale(transform.scale, transform.scale, px, py)
        matrix.postRotate(transform.rotation, px, py)
        matrix.postTranslate(scaleX, scaleY)

        canvas.drawBitmap(currentBitmap, matrix, Paint())
        outputBitmap
    } ?: currentBitmap
    state.update {
        it.copy(progress = ProgressLoading(0))
    }
    val drawBackgroundBitmap = when (bgItem) {
        is ColorPalette -> removeBgRepository.drawColorBackground(
            finalBitmap,
            bgValue,
            state.value.opacity
        )

        else -> removeBgRepository.drawMaskBitmap(bgValue, finalBitmap, state.value.backgroundTransform, state.value.blur)
    }
    if (drawBackgroundBitmap == null) {
        // drawing failed
        BackgroundEditViewModel.resetState(this)
        showMessage(1400, EditBackgroundMessage.SAVE_FAILED)
        return
    }
    // PNG keeps alpha. It is used for a color that parses to 0 (fully transparent) or an opacity
    // under 100; everything else is saved as JPEG.
    val compressFormat = if ((bgItem is ColorPalette) && ((Color.parseColor(bgValue) == 0 || state.value.opacity < 100f))) {
        Bitmap.CompressFormat.PNG
    } else {
        Bitmap.CompressFormat.JPEG
    }
    val saveState = removeBgRepository.saveBitmap(drawBackgroundBitmap, compressFormat)
    if (saveState != null) {
        state.update { it.copy(progress = null, saveResult = saveState, isSaved = true) }
        logEvent("remove_background")
    } else {
        // save fail
        showMessage(1400, EditBackgroundMessage.SAVE_FAILED)
        BackgroundEditViewModel.resetState(this)
    }
    // Recycled only after saveBitmap has returned, since the save reads this bitmap.
    drawBackgroundBitmap.recycle()
}
