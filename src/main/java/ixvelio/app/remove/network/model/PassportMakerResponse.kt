package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import gg.b_2

/**
 * The image arrives under the JSON key "face" but is exposed as outputImage.
 */
@Keep
data class PassportMakerResponse(
    @b_2("face")
    val outputImage: String?
)
