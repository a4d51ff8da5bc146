/*
 * Gson-mapped reply of an image-enhance call: output image strings, per-face entries, face counts
 * and an error text, each nullable when absent.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class EnhanceImageResponse(
    @SerializedName("output_images")
    var outputImages: List<String>? = null,
    @SerializedName("faces")
    val additionalFaces: List<AdditionFaceResponse>?,
    @SerializedName("num_face_models")
    val numOfModels: Int?,
    @SerializedName("num_total_faces")
    val numOfTotalFace: Int?,
    @SerializedName("error")
    val error: String?
)
