/*
 * Coroutine body run by the restoration view model. It asks the server to generate a video for the
 * restored image id and downloads the returned video into the cache with copyMedia on the IO
 * dispatcher. It then writes the URL and path into the state with update. A server error sets the
 * error flag and forwards its code through emitError. Code 1400 is sent the same way when neither
 * a URL nor a copy came back.
 */
package restoration

import app.network.NetworkRequests
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The video tab: asks the server for the video of the restored image and keeps a copy of it in
 * the app's storage, which the player then plays.
 */
class FetchVideoUrlCoroutine(
    private val viewModel: RestorationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        // The state flow holds Any?, so the value is cast, and a value of any other type throws
        // here.
        val current = state.value as RestorationUiModel
        // The video is made from the restored image; without one there is nothing to animate.
        val imageId = current.outputImageId?.takeIf { it.isNotEmpty() } ?: current.imageId?.takeIf { it.isNotEmpty() } ?: return
        viewModel.setSaveCount(0)
        // safeApiCall turns the request into a CustomResult. Only Success and Error are handled,
        // and any other result leaves the state unchanged.
        val result = NetworkRequests.safeApiCall { viewModel.call.generateRestorationVideo(imageId) }
        if (result is CustomResult.Success) {
            val videoUrl = (result.data as AnimeVideoResponse).videoUrl
            // The timestamp in the name keeps each fetched video apart from earlier ones in the
            // cache.
            val target = File(viewModel.getBitmapHandler().cacheDirPath() + "restoration_video_" + System.currentTimeMillis() + ".mp4")
            // A failed copy gives null, and the URL is still stored by the update below.
            val path = withContext(Dispatchers.IO) { copyMedia(videoUrl, target) }
            update(state) {
                // Mask 13807 replaces the video URL and the stored copy, and clears the progress.
                RestorationUiModel.`copyWith$default`(it, null, null, null, null, null, false, null, false, false, videoUrl, null, path, null, null, 13807)
            }
            if (path == null && videoUrl.isNullOrEmpty()) {
                update(state) {
                    RestorationUiModel.`copyWith$default`(it, null, null, null, null, null, true, null, false, false, null, null, null, null, null, 16351)
                }
                viewModel.emitError(1400, null)
            }
        } else if (result is CustomResult.Error) {
            update(state) {
                // Mask 16335 clears the progress and sets the error flag.
                RestorationUiModel.`copyWith$default`(it, null, null, null, null, null, true, null, false, false, null, null, null, null, null, 16335)
            }
            viewModel.emitError(result.errorCode, null)
        }
    }
}
