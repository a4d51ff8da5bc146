package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote SKY_WIZARD_CONFIG: the input size for free and premium users and the sky mask size. */
@Keep
data class SkyWizardConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int = 2000,
    @SerializedName("premium_dimension")
    val premiumDimension: Int = 4000,
    @SerializedName("mask_dimension")
    val maskDimension: Int? = null,
)
