package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import gg.b_2

/**
 * The result image is nested in an OutputImageResponse object rather than given as a plain string.
 */
@Keep
data class RestorationResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_image")
    val outputImage: OutputImageResponse?
)
