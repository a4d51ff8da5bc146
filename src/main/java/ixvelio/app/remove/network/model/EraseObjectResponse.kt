/*
 * Gson-mapped result of an erase call: session and event ids, the edited image and a result
 * session id, each null when absent.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class EraseObjectResponse(
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("edited_image")
    val editedImage: Image? = null,
    @SerializedName("result_session_id")
    val resultSessionId: String? = null,
) {
    /**
     * Edited image entry with its id, image and mask strings.
     */
    data class Image(
        @SerializedName("image_id")
        val imageId: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("mask")
        val mask: String?,
    )
}
