/*
 * Runs as a suspend lambda invoked with a scope. It shows progress, writes the mask on the IO
 * dispatcher, then records the path and updates the editor state. withCurrentMask runs it inline
 * before its follow-up step.
 */
package app.removebg

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Applies a new mask to the editor: the mask is written as a PNG into the app cache (its path kept
 * as the view model's lastMaskPath), then the editor state takes the mask bitmap and its path. The
 * progress overlay shows while the file is written. When the file cannot be written the state keeps
 * its previous mask.
 */
class ApplyMaskCoroutine(
    private val viewModel: RemoveBackgroundMainEditorViewModel,
    private val maskBitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        RemoveBackgroundMainEditorViewModel.showProgress(viewModel)
        try {
            // A failed write returns here, and the finally block still hides the progress overlay.
            val maskPath = withContext(Dispatchers.IO) { writeMask() } ?: return
            // lastMaskPath changes only after a successful write.
            viewModel.lastMaskPath = maskPath
            viewModel.editorState.update { state ->
                MainEditorUiModel.copy(
                    state as MainEditorUiModel, null, maskBitmap, null, null, maskPath,
                    null, null, false, null, 0x1ED
                )
            }
        } finally {
            RemoveBackgroundMainEditorViewModel.hideProgress(viewModel)
        }
    }

    private fun writeMask(): String? = try {
        // The file name is appended to cacheDirPath() with no separator added. The millisecond
        // timestamp gives each write its own file.
        val file = File(viewModel.imageProcessor.cacheDirPath() + "mask_" + System.currentTimeMillis() + ".png")
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even when
        // compress throws.
        FileOutputStream(file).use { out -> maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}
