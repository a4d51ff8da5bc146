package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * What a wire scan of a photo answers: the scan session, the mask of the wires it found (Base64
 * PNG) and whether there were any.
 */
data class DetectWireResponse(
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("mask")
    val mask: String? = null,
    @SerializedName("having_wire")
    val havingWire: Boolean? = null,
)
