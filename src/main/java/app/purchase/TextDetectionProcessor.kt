/*
 * Runs text detection by sending either the existing session id or a new preview image. An error
 * from the call is returned unchanged. On success it returns a detection result with no objects or
 * suggestions, carrying only the response's mask and whether text was found.
 */
package app.purchase

import detection.DetectionResult
import app.network.NetworkRequests as ApiCaller
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

class TextDetectionProcessor(
    private val sessionId: String?,
    private val host: CacheManager,
) {
    suspend fun process(): CustomResult<*> {
        val request = ScanObjectModel().also {
            if (sessionId.isNullOrEmpty()) {
                it.setOriginalPreviewImage(ImageProcessor.previewImagePart())
            } else {
                it.setSessionId(sessionId)
            }
        }

        val resp = ApiCaller.safeCall(ScanObjectPreviewFetcher(host, request)::fetch)
        if (resp is CustomResult.Error) {
            return resp
        }
        // Any result that is neither Error nor Success ends in NoWhenBranchMatchedException.
        if (resp !is CustomResult.Success) {
            throw NoWhenBranchMatchedException()
        }

        val responseData = resp.data

        val res = DetectionResult(
            sessionId = responseData.sessionId,
            objects = emptyList(),
            suggestIds = emptyList(),
            mask = responseData.mask,
            hasResult = responseData.havingText == true,
        )

        return CustomResult.Success(res)
    }
}
