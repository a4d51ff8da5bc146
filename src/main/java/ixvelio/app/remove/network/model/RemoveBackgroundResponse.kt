/*
 * Gson fills outputImage from the JSON "output" key, or null if absent.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveBackgroundResponse(
    @SerializedName("output")
    val outputImage: String?
)
