/*
 * Runs background removal, combining the current editing bitmap with the given bitmap, then saves
 * the output and publishes its path through resultPath. It does nothing when no editing bitmap
 * exists. If processing returns null, it clears progress, sends RemoveBackgroundFailed and
 * returns.
 */
package app.removebg

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class RemoveBackgroundJob(
    private val viewModel: RemoveBackgroundMainEditorViewModel,
    private val bitmap: Bitmap
) {
    suspend fun run() {
        val b = bitmap
        val original = viewModel.editorState.value.editingBitmap ?: return
        RemoveBackgroundMainEditorViewModel.showProgress(viewModel)

        val result = withContext(Dispatchers.Default) {
            viewModel.repository.process(original, b)
        } ?: run {
            viewModel.clearProgress()
            viewModel.session.send(RemoveBackgroundFailed)
            return
        }

        val outPath = viewModel.repository.save(result)

        viewModel.resultPath.update { outPath }
        b.recycle()
        result.recycle()

        viewModel.clearProgress()
    }
}
