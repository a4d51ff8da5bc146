package restyle

import network.FormParts
import utils.toFormPart

internal suspend fun saveStyle(
    viewModel: RestyleViewModel,
    styleId: String
): Any? {
    // Upload the image itself only when the server has no id for it yet
    val filePart = if (viewModel.imagePath.isNullOrEmpty()) {
        viewModel.getBitmapHandler().inputImageFile().toFormPart("input_image")
    } else null

    // Exactly one of filePart and imageIdParam is non-null, so the request carries either the
    // image or its id.
    val imageIdParam = if (!viewModel.imagePath.isNullOrEmpty()) {
        FormParts.create("image_id", viewModel.imagePath ?: "")
    } else null

    val styleIdParam = FormParts.create("style_id", styleId)

    return viewModel.call.restyleImage(filePart, imageIdParam, styleIdParam)
}
