package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote REMOVE_BACKGROUND_CONFIG: the input size for free and premium users. */
@Keep
data class RemoveBgConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int = 2000,
    @SerializedName("premium_dimension")
    val premiumDimension: Int = 3000,
)
