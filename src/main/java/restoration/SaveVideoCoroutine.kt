/*
 * On the IO dispatcher it picks a local copy of the video: the stored one, or a fresh download
 * through copyMedia. It passes that copy to saveVideoToGallery. A null from either step ends in
 * emitError with code 1400, and neither the state nor onSaved is touched. On success, update
 * writes the gallery address and the message flag, selectPlan receives "restoration", and onSaved
 * runs last.
 */
package restoration

import ixvelio.app.remove.screen.removebg.saveVideoToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Saves the restoration video to the gallery (Movies/<app name>), keeps the gallery address in
 * the state, shows the saved message when [showMessage] is set and then runs [onSaved] (sharing
 * waits for the gallery copy this way).
 */
class SaveVideoCoroutine(
    private val viewModel: RestorationViewModel,
    private val onSaved: (() -> Unit)?,
    private val showMessage: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        val current = state.value as RestorationUiModel
        val galleryUri = withContext(Dispatchers.IO) {
            // The stored copy is used when there is one; otherwise the video is fetched first.
            val source = current.videoInternalStoragePath?.takeIf { File(it).exists() }
                ?: copyMedia(current.videoUrl, File(viewModel.getBitmapHandler().cacheDirPath() + "restoration_video_" + System.currentTimeMillis() + ".mp4"))
                ?: return@withContext null
            viewModel.context.saveVideoToGallery(source, "restoration")
        }
        if (galleryUri == null) {
            viewModel.emitError(1400, null)
            return
        }
        update(state) {
            // Mask 15103 replaces the gallery address and the video-saved flag.
            RestorationUiModel.`copyWith$default`(it, null, null, null, null, null, false, null, false, showMessage, null, galleryUri, null, null, null, 15103)
        }
        viewModel.selectPlan("restoration")
        onSaved?.invoke()
    }
}
