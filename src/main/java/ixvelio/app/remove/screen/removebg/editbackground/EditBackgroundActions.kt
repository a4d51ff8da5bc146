@file:JvmName("EditBackgroundActions")

package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.viewModelScope
import app.base.updateCounter
import app.data.model.SaveImageResult
import app.objects.ObjectInfo
import app.purchase.ProcessingRepository
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.screen.removebg.customview.BlurTransformation
import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * What the change-background view model (BackgroundEditViewModel) starts in its scope, and the
 * drawing the save needs: the cut-out on a colour or on a (blurred, placed) photo.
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
fun applyOpacity(viewModel: BackgroundEditViewModel, opacity: Float): Job =
    viewModel.viewModelScope.launch { viewModel.applyOpacityCoroutine(opacity) }

/** Draws the cut-out on the chosen background and saves the photo. */
fun saveWithBackground(viewModel: BackgroundEditViewModel) {
    viewModel.viewModelScope.launch { viewModel.loadBackgroundsCoroutine() }
}

/** A failed step ([code] 1400: processing) ends the busy state and shows [message]. */
internal fun BackgroundEditViewModel.showMessage(@Suppress("UNUSED_PARAMETER") code: Int, message: EditBackgroundMessage) {
    state.update { it.copy(progress = null, message = message) }
}

/** A photo of [tool] was saved: the daily count goes up. */
internal suspend fun BackgroundEditViewModel.logEvent(tool: String) {
    updateCounter(tool)
}

/** The cut-out file at [path]. */
internal suspend fun ProcessingRepository.loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
    BitmapFactory.decodeFile(path)
}

/** [bitmap] on the colour [hex] shown at [opacity] (0..100); a fully transparent colour leaves it as it is. */
internal suspend fun ProcessingRepository.drawColorBackground(bitmap: Bitmap, hex: String, opacity: Float): Bitmap? =
    withContext(Dispatchers.Default) {
        val color = try {
            Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            return@withContext null
        }
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        if (color != 0) {
            val alpha = (Color.alpha(color) * (opacity / 100f).coerceIn(0f, 1f)).toInt()
            canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        out
    }

/**
 * [bitmap] on the photo at [url], blurred by [blur] (0..100) and covering the picture, moved,
 * scaled and rotated as the user placed it ([placement], measured on the screen's canvas).
 */
internal suspend fun ProcessingRepository.drawMaskBitmap(url: String, bitmap: Bitmap, placement: ObjectInfo?, blur: Float): Bitmap? {
    val request = ImageRequest.Builder(application)
        .data(url)
        .allowHardware(false)
        .transformations(BlurTransformation(blur / 100 * 25))
        .build()
    val result = application.imageLoader.execute(request) as? SuccessResult ?: return null
    val background = (result.drawable as? BitmapDrawable)?.bitmap ?: return null
    return withContext(Dispatchers.Default) {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Cover: the background fills the picture, centred, keeping its aspect ratio.
        val cover = max(bitmap.width.toFloat() / background.width, bitmap.height.toFloat() / background.height)
        val matrix = Matrix()
        matrix.postScale(cover, cover)
        matrix.postTranslate((bitmap.width - background.width * cover) / 2f, (bitmap.height - background.height * cover) / 2f)
        if (placement != null && placement.canvasWidth > 0f && placement.canvasHeight > 0f) {
            val px = bitmap.width / 2f
            val py = bitmap.height / 2f
            matrix.postScale(placement.scale, placement.scale, px, py)
            matrix.postRotate(placement.rotation, px, py)
            matrix.postTranslate(
                placement.x * bitmap.width / placement.canvasWidth,
                placement.y * bitmap.height / placement.canvasHeight,
            )
        }
        canvas.drawBitmap(background, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        out
    }
}

/** Writes [bitmap] to the gallery in [format]; null when it fails. */
internal suspend fun ProcessingRepository.saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): SaveImageResult? =
    withContext(Dispatchers.IO) { application.saveBitmapToGallery(bitmap, "remove_background", format) }
