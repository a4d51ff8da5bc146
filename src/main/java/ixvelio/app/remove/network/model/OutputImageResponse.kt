/*
 * Gson maps the JSON keys "image" and "image_id" here, leaving null for any missing key.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutputImageResponse(
    @SerializedName("image")
    val image: String?,
    @SerializedName("image_id")
    val imageId: String?
)
