/*
 * Holds the multipart parts for one request: a session id text field and a preview image file
 * part. Both start null until their setters fill them.
 */
package ixvelio.app.remove.network.model

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

data class ScanObjectModel(
    var sessionId: MultipartBody.Part? = null,
    var originalPreviewImage: MultipartBody.Part? = null,
) {
    fun setOriginalPreviewImage(processingImageFile: File) {
        // Form part whose body streams the file with an "image/*" media type
        originalPreviewImage = MultipartBody.Part.createFormData(
            "original_preview_image", processingImageFile.name, processingImageFile.asRequestBody("image/*".toMediaType())
        )
    }

    /**
     * Plain text form field named "session_id". Calling this again replaces the earlier part.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
