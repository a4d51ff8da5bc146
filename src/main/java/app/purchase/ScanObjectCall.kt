/*
 * Sends one scan request through NetworkRequests.execute and converts a successful reply into a
 * TextDetectionResult. Errors pass through unchanged.
 */
package app.purchase

import app.detection.TextDetectionResult
import app.mapping.toWireFlag
import app.network.NetworkRequests
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectCall(
    private val documentId: String?,
    private val networkService: CacheManager,
) {
    suspend fun invoke(): CustomResult<TextDetectionResult> {
        val request = ScanObjectModel().apply {
            // A non-empty documentId is sent as the session id. A null or empty one sends the
            // preview image part instead, so each request carries exactly one of the two.
            if (!documentId.isNullOrEmpty()) {
                setSessionId(documentId)
            } else {
                setOriginalPreviewImage(ImageProcessor.previewImagePart())
            }
        }

        return when (val response =
            NetworkRequests.execute(ScanObjectRequest(networkService, request)::fetch)) {
            is CustomResult.Error -> response
            is CustomResult.Success -> CustomResult.Success(
                TextDetectionResult(
                    id = response.data.sessionId,
                    highlightRegions = emptyList(),
                    textBlocks = emptyList(),
                    maskImageUrl = response.data.mask,
                    wireFlag = response.data.havingWire.toWireFlag()
                )
            )
        }
    }
}
