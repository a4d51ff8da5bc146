/*
 * Gson fills outputImage from the JSON "face" key, or null if absent.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassportMakerResponse(
    @SerializedName("face")
    val outputImage: String?
)
