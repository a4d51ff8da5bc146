package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * What a text scan of a photo answers: the scan session, the mask of the text it found (Base64
 * PNG) and whether there was any text.
 */
data class DetectTextResponse(
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("mask")
    val mask: String? = null,
    @SerializedName("having_text")
    val havingText: Boolean? = null,
)
