package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote RESTORATION_CONFIG: the input size for free and premium users, and the video tab. */
@Keep
data class RestorationConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int = 1200,
    @SerializedName("premium_dimension")
    val premiumDimension: Int = 1600,
    @SerializedName("enable_video")
    val isVideoEnabled: Boolean? = null,
)
