package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One detected face in an enhance answer: its id, the enhanced face images (one per face model) and its box. */
@Keep
data class AdditionFaceResponse(
    @SerializedName("face_id")
    val faceId: String? = null,
    @SerializedName("faces")
    val faces: List<String>? = null,
    /** Where the face lies in the uploaded image: left, top, right, bottom. */
    @SerializedName("box")
    val box: List<Int>? = null,
)
