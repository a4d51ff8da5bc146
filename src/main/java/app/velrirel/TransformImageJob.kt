/*
 * Sends an anime-style transform request for the current image, then downloads the first returned
 * image, saves it locally and upserts it as an entry linked to the response's image id. The image
 * goes by its stored id when the state has one, otherwise as an uploaded file. An error response
 * either keeps a rate-limit retry delay or reports the error. A missing or undecodable result
 * image reports an error and returns before analytics.
 */
package app.velrirel

import analytics.Analytics
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import app.coroutine.PreferenceHelper
import app.util.safeApiCall
import imaging.loadBitmap
import kotlinx.coroutines.CoroutineScope
import network.FormParts
import okhttp3.MultipartBody
import utils.toFormPart
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.OutputImageResponse
import appcontext.AppContextHolder

internal suspend fun CoroutineScope.transformImageJob(viewModel: VelriRelViewModel)
{
    viewModel.setPosition(R.string.popup_loading_anime_transform, MediaType.IMAGE)

    val effect = viewModel.fileManager.animeContext
    var imageIdPart = (viewModel.state.value as VelriRelState).imagePath.takeIf { it.isNotEmpty() }?.let { FormParts.create("image_id", it) }
    var inputImagePart: MultipartBody.Part? = null

    // Only one image part is built: the input file is read only when the state's image path is
    // empty.
    if (imageIdPart == null)
    {
        inputImagePart = viewModel.getBitmapHandler().inputImageFile().toFormPart("input_image")
    }

    val stylePart: MultipartBody.Part = FormParts.create("style", effect.effect?.styleId ?: "")
    val runConfigPart: MultipartBody.Part = FormParts.create("run_config", "super")
    val resultCountPart: MultipartBody.Part = FormParts.create("n_results", effect.nResult)

    val response = safeApiCall { submitTransformRequest(viewModel, imageIdPart, inputImagePart, stylePart, runConfigPart, resultCountPart) }

    if (response is CustomResult.Success<*>) {
        val apiResult = response.data as AnimeResponse
        val outputImages = apiResult.outputImages
        // Only the first output image is used; a null or empty list leads to the error reported
        // below.
        val animeImage: OutputImageResponse? = if (outputImages != null) outputImages.firstOrNull() else null
        val imageUrl: String? = animeImage?.image
        val decodeBitmap: Bitmap? =
            if (animeImage != null && imageUrl != null) {
                viewModel.getBitmapHandler().loadBitmap(imageUrl)
            } else {
                null
            }

        val bitmap = decodeBitmap
        if (bitmap == null) {
            viewModel.handleError(errorCode = 1400, retryPolicy = RetryPolicy.TRANSFORM_IMAGE)
            return
        }

        val editedBitmap = viewModel.getBitmapHandler().saveBitmap(bitmap)
        // The decoded bitmap is recycled once saved, so it must not be used after this line.
        bitmap.recycle()

        // A null saved path or output image id becomes an empty string in the entry.
        val entry = EditableEntry(editedBitmap ?: "", null, animeImage?.imageId ?: "", "", "", "")
        val imageId = apiResult.imageId ?: ""
        // The refresh tooltip is requested until the stored preference flag says it has been
        // shown.
        val showRefreshTooltip = !PreferenceHelper.getBoolean(AppContextHolder.get(), "IS_ANIME_REFRESH_TOOLTIP_SHOWED", false)
        viewModel.upsertEntry(entry = entry, originalId = imageId, showRefreshTooltip = showRefreshTooltip)
    }
    else if (response is CustomResult.Error)
    {
        // This branch sets the retry flag, while the video job's error branches clear it.
        VelriRelViewModel.finishJob(viewModel, true)
        val errorCode = response.errorCode
        val statusCode = response.statusCode
        val retryAfter = response.retryAfter

        // Rate limited: keep the retry delay in the state instead of reporting an error
        if (statusCode == 429 && retryAfter != null) {
            viewModel.updateState { VelriRelState.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, retryAfter, 4095) }
        }
        else
        {
            viewModel.handleError(errorCode = errorCode, retryPolicy = RetryPolicy.TRANSFORM_IMAGE)
        }
    }

    Analytics.getInstance().logEvent(
        "ANIME_EDITOR_TRANSFORM_IMAGE",
        bundleOf("style_id" to (effect.effect?.styleId ?: ""), "quality" to "super")
    )
}
