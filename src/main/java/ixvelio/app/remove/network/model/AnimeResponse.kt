package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Answer of the anime transform: the generated images and the id the server keeps the input under. */
@Keep
data class AnimeResponse(
    @SerializedName("output_images")
    val outputImages: List<OutputImageResponse>? = null,
    @SerializedName("image_id")
    val imageId: String? = null,
)
