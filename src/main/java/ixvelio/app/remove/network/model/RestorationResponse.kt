/*
 * Gson maps "image_id" and a nested "output_image" object parsed as OutputImageResponse, with null
 * for missing keys.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestorationResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: OutputImageResponse?
)
