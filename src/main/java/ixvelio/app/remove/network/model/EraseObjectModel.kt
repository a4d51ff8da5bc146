/*
 * Gathers the multipart form parts for an object-erase request. Each setter turns a file, a string
 * or a mask list into a MultipartBody.Part under a fixed field name and stores it in the matching
 * property. Properties that are never set stay null. Calling a setter again replaces the part it
 * stored before.
 */
package ixvelio.app.remove.network.model

import com.google.gson.Gson
import okhttp3.MultipartBody
import utils.toFormPart as asMultiPart
import java.io.File

data class EraseObjectModel(
    var originalSessionId: MultipartBody.Part? = null,
    var sessionId: MultipartBody.Part? = null,
    var originalImage: MultipartBody.Part? = null,
    var maskBase: MultipartBody.Part? = null,
    var maskBrush: MultipartBody.Part? = null,
    var maskObjects: MultipartBody.Part? = null,
    var maskText: MultipartBody.Part? = null,
    var maskWire: MultipartBody.Part? = null,
    var invokeSd: Boolean = false,
) {

    /**
     * Field names for the file and mask parts; the two session-id field names are written inline
     * in their setters.
     */
    companion object {
        const val ORIGINAL_PREVIEW_IMAGE = "original_preview_image"
        const val MASK_BASE = "mask_base"
        const val MASK_BRUSH = "mask_brush"
        const val MASK_TEXT = "mask_text"
        const val MASK_WIRE = "mask_wire"
        const val MASK_OBJECTS = "mask_objects"
    }

    fun setMaskBase(maskBaseFile: File) {
        maskBase = maskBaseFile.asMultiPart(MASK_BASE)
    }

    fun setMaskBrush(maskBrushFile: File) {
        maskBrush = maskBrushFile.asMultiPart(MASK_BRUSH)
    }

    /**
     * Sends all masks as one text field holding Gson's JSON array, built from the box and mask
     * fields and not from MaskObject.toString; an empty list gives [].
     */
    fun setMaskObjects(selectedMasks: List<MaskObject>) {
        maskObjects = MultipartBody.Part.createFormData(MASK_OBJECTS, Gson().toJson(selectedMasks))
    }

    fun setMaskText(maskFile: File) {
        maskText = maskFile.asMultiPart(MASK_TEXT)
    }

    fun setMaskWire(maskFile: File) {
        maskWire = maskFile.asMultiPart(MASK_WIRE)
    }

    fun setOriginalPreviewImage(processingImageFile: File) {
        originalImage = processingImageFile.asMultiPart(ORIGINAL_PREVIEW_IMAGE)
    }

    fun setOriginalSessionId(sessionId: String) {
        originalSessionId = MultipartBody.Part.createFormData("original_session_id", sessionId)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
