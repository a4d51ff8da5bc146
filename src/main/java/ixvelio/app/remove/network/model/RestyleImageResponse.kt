/*
 * Gson reads "output_image" as a plain string here, plus "image_id", with null for missing keys.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleImageResponse(
    @SerializedName("output_image")
    val outputImage: String?,
    @SerializedName("image_id")
    val imageId: String?
)
