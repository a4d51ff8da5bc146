package app.enhance

import app.coroutine.PreferenceHelper
import app.json.EnhanceResponse
import app.purchase.ImageProcessor
import network.FormParts
import utils.toFormPart

suspend fun EnhanceViewModel.requestEnhance(zoomFactor: Int?, callback: EnhanceCallback?): EnhanceResponse {
    val isPro = PreferenceHelper.isPremium()
    // A null zoomFactor is sent as the text "null", since toString is called on the nullable
    // value.
    val requestBody = FormParts.create("zoom_factor", zoomFactor.toString())
    val image = ImageProcessor.inputImageFile().toFormPart("input_image")
    // Pro users go through the pro endpoint and everyone else through the free one; both take the
    // same form parts.
    val response = if (isPro) {
        settings.enhancePro(requestBody, image,callback)
    } else {
        settings.enhanceFree(requestBody, image,callback)
    }
    return response
}
