package ixvelio.app.remove.network.model

import km.u_2
import ln.g0_2
import utils.DimensionUtils
import java.io.File

/**
 * Each field is a form part and stays null until its setter runs; all four are mutable.
 */
data class SaveLargeImageModel(
    var sessionId: g0_2? = null,
    var originalImage: g0_2? = null,
    var previewImage: g0_2? = null,
    var maskBase: g0_2? = null
) {
    fun setOriginalImageFile(file: File) {
        // The part name must match the key the server expects for the full-size original.
        originalImage = DimensionUtils.createFilePart(file, ORIGINAL_LARGE_IMAGE)
    }

    fun setPreviewImageFile(file: File) {
        previewImage = DimensionUtils.createFilePart(file, PREVIEW_IMAGE)
    }

    /**
     * The mask is stored in maskBase under the part name preview_mask_to_save.
     */
    fun setPreviewMask(file: File) {
        maskBase = DimensionUtils.createFilePart(file, PREVIEW_MASK)
    }

    /**
     * Wraps the id as a plain form field named session_id, not as a file.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = u_2.j("session_id", sessionId)
    }

    companion object {
        const val ORIGINAL_LARGE_IMAGE = "original_large_image"
        const val PREVIEW_IMAGE = "preview_image_to_save"
        const val PREVIEW_MASK = "preview_mask_to_save"
    }
}
