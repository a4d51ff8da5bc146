/*
 * Wraps one scan call: fetch passes the model's session id and preview image to the host's
 * apiService.scanWire and returns its response.
 */
package app.purchase

import ixvelio.app.remove.network.model.ScanObjectModel

/** Sends the wire scan request for one session or preview image. */
class ScanObjectRequest(
    private val host: CacheManager,
    private val model: ScanObjectModel,
) {
    suspend fun fetch() = host.apiService.scanWire(
        sessionId = model.sessionId,
        originalPreviewImage = model.originalPreviewImage,
    )
}
