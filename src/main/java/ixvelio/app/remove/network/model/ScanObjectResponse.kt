package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * What an object scan of a photo answers: the scan session, every object found and the ids of the
 * objects worth erasing first (the suggestion may be missing).
 */
data class ScanObjectResponse(
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("objects")
    val objects: List<DetectObjectModel> = emptyList(),
    @SerializedName("suggest_object_ids")
    val suggestObjectIds: List<String>? = null,
)
