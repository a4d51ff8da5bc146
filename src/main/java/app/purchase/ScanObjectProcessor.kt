/*
 * Runs an object scan. It builds a request from either the session id or a fresh preview image and
 * calls the scan endpoint through the safe-call wrapper. It then crops each returned object's box
 * out of the full original image as a base64 mask. The objects are returned inside a successful
 * detection result, and an error from the call is returned unchanged.
 */
package app.purchase

import android.graphics.RectF
import detection.DetectionResult
import app.network.NetworkRequests as ApiCaller
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectProcessor(
    private val sessionId: String?,
    private val host: CacheManager,
) {
    suspend fun process(): CustomResult<*> {
        val request = ScanObjectModel().also {
            // A null or empty session id makes the request carry the preview image; otherwise only
            // the session id is set.
            if (sessionId.isNullOrEmpty()) {
                it.setOriginalPreviewImage(ImageProcessor.previewImagePart())
            } else {
                it.setSessionId(sessionId)
            }
        }

        val resp = ApiCaller.safeCall(ScanPreviewSessionFetcher(host, request)::fetch)
        if (resp is CustomResult.Error) {
            return resp
        }
        // Any result that is neither Error nor Success ends in NoWhenBranchMatchedException.
        if (resp !is CustomResult.Success) {
            throw NoWhenBranchMatchedException()
        }

        val originalImage = ImageProcessor.decodeBitmap(ImageProcessor.originalImagePath())

        val responseData = resp.data
        val objects = responseData.objects
        val suggestIds = responseData.suggestObjectIds
        val objectIds = (suggestIds ?: emptyList()).toSet()

        // Both sorts are stable, so the suggested-id ordering wins and ties keep the ObjectFilter
        // order.
        val suggested = objects
            .sortedWith(ObjectFilter())
            .sortedWith(SuggestedObjectFilter(objectIds, 0))

        suggested.forEach {
            // Box entries are read as left, top, right, bottom; a box with fewer than four values
            // throws here.
            val rect = RectF(it.box[0], it.box[1], it.box[2], it.box[3])
            it.maskImageBase64 = ixvelio.app.remove.util.cropBoxToBase64(originalImage, host.maskHelper, rect)
        }

        val result = DetectionResult(
            sessionId = responseData.sessionId,
            objects = suggested,
            suggestIds = suggestIds ?: emptyList(),
            mask = null,
            hasResult = !suggestIds.isNullOrEmpty(),
        )

        return CustomResult.Success(result)
    }
}
