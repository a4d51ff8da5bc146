package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import gg.b_2

/**
 * The result image arrives under the key "output"; it is null when the key is missing.
 */
@Keep
data class RemoveBackgroundResponse(
    @b_2("output")
    val outputImage: String?
)
