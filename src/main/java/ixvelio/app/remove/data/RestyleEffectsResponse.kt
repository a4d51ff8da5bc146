package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's list of restyle styles. */
@Keep
data class RestyleEffectsResponse(
    @SerializedName("styles")
    val styles: List<Effect>? = null,
)
