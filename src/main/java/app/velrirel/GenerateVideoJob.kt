/*
 * Requests a generated video for the current image and style, downloads it, and stores the video
 * URL and local path on the entry. A failed request or download ends the job and reports an error
 * with the video retry policy. The generate-video analytics event is logged after every outcome
 * unless an input was empty and the job returned early.
 */
package app.velrirel

import analytics.Analytics
import android.os.Bundle
import app.util.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult
import app.purchase.RequestVideoJob

internal suspend fun CoroutineScope.generateVideoJob(viewModel: VelriRelViewModel, request: EditableEntry)
{
    val effect = viewModel.fileManager.animeContext.effect
    // The state's image path and the request's image id must both be non-empty, otherwise nothing
    // runs, not even analytics.
    val input = (viewModel.state.value as VelriRelState).imagePath.takeIf { it.isNotEmpty() } ?: return
    val output = request.imageId.takeIf { it.isNotEmpty() } ?: return

    viewModel.setPosition(R.string.popup_loading_generate_video, (viewModel.state.value as VelriRelState).mediaType)

    // A missing style sends an empty style id.
    val result = safeApiCall { viewModel.call.generateVideo(input, output, effect?.styleId ?: "") }

    if (result is CustomResult.Error)
    {
        VelriRelViewModel.finishJob(viewModel, false)
        viewModel.handleError(errorCode = result.errorCode, retryPolicy = RetryPolicy.GENERATE_VIDEO)
    }
    else if (result is CustomResult.Success<*>)
    {
        val videoResponse = result.data as AnimeVideoResponse
        val videoResult = runCatching { withContext(Dispatchers.IO, RequestVideoJob(viewModel.fileManager, videoResponse.videoUrl ?: "", null)) }
        val file = videoResult.getOrNull()

        // A successful download that yields a null file still stores an empty video path.
        if(videoResult.isSuccess)
        {
            // The retry flag is left unchanged here, unlike the error branches, which clear it.
            viewModel.upsertEntry(
                entry = request.copy(videoUrl = videoResponse.videoUrl ?: "", videoPath = file ?: ""),
                showRefreshTooltip = false
            )
        }
        else
        {
            VelriRelViewModel.finishJob(viewModel, false)
            viewModel.handleError(1400, RetryPolicy.GENERATE_VIDEO)
        }
    }

    val bundle = Bundle()
    Analytics.getInstance().logEvent("ANIME_EDITOR_GENERATE_VIDEO", bundle)
}
