package detection

import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * One scan of the photo as the remove editor uses it: the server session, the objects found (the
 * suggested ones first), the ids of the suggested objects, the mask of a text scan, and whether
 * the scan found anything worth erasing.
 */
data class DetectionResult(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestIds: List<String>,
    val mask: String?,
    val hasResult: Boolean,
)
