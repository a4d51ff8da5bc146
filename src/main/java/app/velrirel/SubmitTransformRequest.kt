/*
 * Passes the five multipart parts, in order, to transformAnime; the image-id and input-image parts
 * may be null.
 */
package app.velrirel

import okhttp3.MultipartBody

internal suspend fun submitTransformRequest(
    viewModel: VelriRelViewModel,
    imageIdPart: MultipartBody.Part?,
    inputImagePart: MultipartBody.Part?,
    stylePart: MultipartBody.Part,
    runConfigPart: MultipartBody.Part,
    resultCountPart: MultipartBody.Part
) = viewModel.call.transformAnime(imageIdPart, inputImagePart, stylePart, runConfigPart, resultCountPart)
