/*
 * Calls the scan-objects endpoint with the request's session id and preview image, tagged with the
 * device's default language code.
 */
package app.purchase

import java.util.Locale
import ixvelio.app.remove.network.model.ScanObjectModel

class ScanPreviewSessionFetcher(
    private val host: CacheManager,
    private val model: ScanObjectModel,
) {
    suspend fun fetch() = host.apiService.scanObjects(
        lang = Locale.getDefault().language,
        sessionId = model.sessionId,
        originalPreviewImage = model.originalPreviewImage,
    )
}
