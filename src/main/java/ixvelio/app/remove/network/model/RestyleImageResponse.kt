package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import gg.b_2

/**
 * Field names match the JSON keys output_image and image_id; both may be null.
 */
@Keep
data class RestyleImageResponse(
    @b_2("output_image")
    val outputImage: String?,
    @b_2("image_id")
    val imageId: String?
)
