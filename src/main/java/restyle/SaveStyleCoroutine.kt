package restyle

import km.toApiParam
import zd.DimensionUtils

internal suspend fun saveStyle(
    viewModel: RestyleViewModel,
    styleId: String
): Any? {
    // Upload the image itself only when the server has no id for it yet
    val filePart = if (viewModel.imagePath.isNullOrEmpty()) {
        DimensionUtils.buildImageRequest(viewModel.imageProcessor.inputImage(), "input_image")
    } else null

    // Exactly one of filePart and imageIdParam is non-null, so the request carries either the
    // image or its id.
    val imageIdParam = if (!viewModel.imagePath.isNullOrEmpty()) {
        toApiParam("image_id", viewModel.imagePath ?: "")
    } else null

    val styleIdParam = toApiParam("style_id", styleId)

    return viewModel.apiService.restyleImage(filePart, imageIdParam, styleIdParam)
}
