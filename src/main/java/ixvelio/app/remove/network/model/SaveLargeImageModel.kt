/*
 * Collects multipart form parts for one upload. Each setter replaces a single part, built from a
 * file with toFormPart under a fixed field name or from a session id string. Parts stay null until
 * their setter runs, so callers must set every part the request needs before sending.
 */
package ixvelio.app.remove.network.model

import okhttp3.MultipartBody
import utils.toFormPart
import java.io.File

data class SaveLargeImageModel(
    var sessionId: MultipartBody.Part? = null,
    var originalImage: MultipartBody.Part? = null,
    var previewImage: MultipartBody.Part? = null,
    var maskBase: MultipartBody.Part? = null
) {
    fun setOriginalImageFile(file: File) {
        originalImage = file.toFormPart(ORIGINAL_LARGE_IMAGE)
    }

    fun setPreviewImageFile(file: File) {
        previewImage = file.toFormPart(PREVIEW_IMAGE)
    }

    fun setPreviewMask(file: File) {
        maskBase = file.toFormPart(PREVIEW_MASK)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }

    /**
     * Field names that the file setters pass to toFormPart.
     */
    companion object {
        const val ORIGINAL_LARGE_IMAGE = "original_large_image"
        const val PREVIEW_IMAGE = "preview_image_to_save"
        const val PREVIEW_MASK = "preview_mask_to_save"
    }
}
