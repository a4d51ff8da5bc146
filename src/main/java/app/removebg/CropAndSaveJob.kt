/*
 * Saves the editor result. When both a crop rectangle and a stored mask path exist, it first crops
 * by the mask; otherwise it saves the bitmap as given. Progress is shown first and cleared before
 * each return, and the input bitmap is recycled on each of those paths.
 */
package app.removebg

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CropAndSaveJob(
    private val viewModel: RemoveBackgroundMainEditorViewModel,
    private val bitmap: Bitmap
) {
    suspend fun run() {
        RemoveBackgroundMainEditorViewModel.showProgress(viewModel)

        val ui = viewModel.editorState.value
        val cropRect: Rect? = ui.cropRect
        val maskUri: String? = viewModel.lastMaskPath
        val b = bitmap

        // No crop rect or no mask: save original
        if (cropRect == null || maskUri == null) {
            val outUri = viewModel.repository.save(b)
            finish(outUri)
            return
        }

        // Crop with mask + orig
        val maskBitmap = viewModel.repository.loadMask(maskUri) ?: run {
            b.recycle()
            viewModel.clearProgress()
            return
        }

        // The crop runs on Dispatchers.Default, while save is called from the caller's context.
        val cropped = withContext(Dispatchers.Default) {
            viewModel.repository.crop(maskBitmap, b, cropRect)
        }

        if (cropped == null) {
            maskBitmap.recycle()
            b.recycle()
            viewModel.clearProgress()
            return
        }

        val outUri = viewModel.repository.save(cropped)
        // Both branches write the saved location to maskUriSave, so observers read the same field
        // whether or not a crop happened.
        viewModel.maskUriSave.update { outUri }
        cropped.recycle()
        maskBitmap.recycle()
        b.recycle()
        viewModel.clearProgress()
    }

    private fun finish(uri: String?) {
        viewModel.maskUriSave.update { uri }
        bitmap.recycle()
        viewModel.clearProgress()
    }
}
