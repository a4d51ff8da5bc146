/*
 * Sends the session id and preview image from a scan request to the API's text-detection call.
 */
package app.purchase

import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectPreviewFetcher(
    private val host: CacheManager,
    private val model: ScanObjectModel,
) {
    suspend fun fetch() = host.apiService.detectText(
        sessionId = model.sessionId,
        originalPreviewImage = model.originalPreviewImage,
    )
}
