/*
 * Sends the enhance request, with the zoom factor and the input image as form parts, to the pro or
 * the free endpoint depending on the premium flag.
 */
package app.enhance

import app.coroutine.PreferenceHelper
import ixvelio.app.remove.network.model.EnhanceImageResponse
import app.purchase.ImageProcessor
import network.FormParts
import utils.toFormPart

suspend fun EnhanceViewModel.requestEnhance(zoomFactor: Int?): EnhanceImageResponse {
    val isPro = PreferenceHelper.isPremium()
    val requestBody = FormParts.create("zoom_factor", zoomFactor.toString())
    val image = getBitmapHandler().inputImageFile().toFormPart("input_image")
    // The same body and image go to either call; only the endpoint differs.
    val response = if (isPro) {
        call.enhancePro(requestBody, image)
    } else {
        call.enhanceFree(requestBody, image)
    }
    return response
}
