package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote RESTYLE_IMAGE_CONFIG: the input size for free and premium users. */
@Keep
data class RestyleConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int? = null,
    @SerializedName("premium_dimension")
    val premiumDimension: Int? = null,
)
