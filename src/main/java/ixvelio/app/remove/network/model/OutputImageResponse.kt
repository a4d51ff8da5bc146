package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import gg.b_2

/**
 * Both fields are nullable, so a response missing either key still parses.
 */
@Keep
data class OutputImageResponse(
    @b_2("image")
    val image: String?,
    @b_2("image_id")
    val imageId: String?
)
