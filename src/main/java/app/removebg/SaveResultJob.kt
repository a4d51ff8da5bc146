/*
 * Processes the given bitmap against the current editing bitmap and saves the result as PNG. On
 * success it stores the save result, sets isSaved and updates the remove_background counter.
 */
package app.removebg

import android.graphics.Bitmap
import app.base.updateCounter
import app.data.model.SaveImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SaveResultJob(
    private val viewModel: RemoveBackgroundMainEditorViewModel,
    private val bitmap: Bitmap
) {
    suspend fun run() {
        // Without an editing bitmap the job returns before showing progress, so there is nothing
        // to clear.
        val original = viewModel.editorState.value.editingBitmap ?: return
        RemoveBackgroundMainEditorViewModel.showProgress(viewModel)

        val result = withContext(Dispatchers.Default) {
            viewModel.repository.process(original, bitmap)
        }
        if (result == null) {
            viewModel.clearProgress()
            viewModel.session.send(SaveImageFailed)
            return
        }

        val saveResult: SaveImageResult? = withContext(Dispatchers.Default) {
            viewModel.repository.saveImage(result, Bitmap.CompressFormat.PNG)
        }
        // A failed save still reaches the recycling and progress-clearing steps below. A failed
        // process does not, because it returns early.
        if (saveResult == null) {
            viewModel.session.send(SaveImageFailed)
        } else {
            viewModel.editorState.update { it.copy(saveResult = saveResult, isSaved = true) }
            viewModel.updateCounter("remove_background")
        }
        result.recycle()
        bitmap.recycle()
        viewModel.clearProgress()
    }
}
