/*
 * Coroutine body that saves the selected anime image to the gallery. It then updates the state,
 * the daily count and the saved-image channel.
 */
package app.velrirel

import android.graphics.BitmapFactory
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Saves the anime image shown to the gallery under the app's name, marks it saved (the saved
 * popup follows) and counts the save against the anime daily limit.
 */
class SaveImageCoroutine(
    private val viewModel: VelriRelViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No selection or an empty path ends the save silently, with no error.
        val path = (viewModel.state.value as VelriRelState).selected?.sourcePath?.takeIf { it.isNotEmpty() } ?: return
        // Decoding and the gallery write run on the IO dispatcher, off the caller's thread.
        val result = withContext(Dispatchers.IO) {
            // An unreadable file makes the block null, which is handled below like a failed save.
            val bitmap = BitmapFactory.decodeFile(path) ?: return@withContext null
            viewModel.getBitmapHandler().saveBitmapToGallery(bitmap, viewModel.context.getString(R.string.app_name))
        }
        if (result == null) {
            // Reported with 1400, the code the API layer uses for a failed request.
            viewModel.emitError(1400, null)
            return
        }
        // Mask 8159 sets the image-saved flag.
        viewModel.updateState { VelriRelState.`copy$default`(it, null, null, null, null, null, true, false, null, false, false, false, null, null, 8159) }
        viewModel.selectPlan("anime")
        // The screen opens the saved-image popup for the gallery copy.
        result.savedUri?.let { viewModel.resultChannel.send(it) }
    }
}
