package ixvelio.app.remove.network.model

import jm.z0_2
import km.u_2
import ln.g0_2
import ln.n0_2
import java.io.File

/**
 * Both parts are null until their setters are called.
 */
data class ScanObjectModel(
    var sessionId: g0_2? = null,
    var originalPreviewImage: g0_2? = null,
) {
    /**
     * The part is named original_preview_image and carries the file's own name as its filename.
     */
    fun setOriginalPreviewImage(processingImageFile: File) {
        // Form part whose body streams the file with an "image/*" media type
        originalPreviewImage = u_2.k(
            "original_preview_image", processingImageFile.name, n0_2(z0_2.i("image/*"), processingImageFile, 0)
        )
    }

    /**
     * Sends the session as a plain form field named session_id.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = u_2.j("session_id", sessionId)
    }
}
