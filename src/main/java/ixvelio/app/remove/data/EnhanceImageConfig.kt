/*
 * Gson-mapped sizes for image enhancement, split by free and premium tier; every field is
 * nullable, so a key missing from the remote JSON reads as null.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote ENHANCE_IMAGE_CONFIG: upload sizes and largest accepted input, free vs premium. */
@Keep
data class EnhanceImageConfig(
    @SerializedName("standard_upload_image_size")
    val standardUploadImageSize: Int? = null,
    @SerializedName("premium_upload_image_size")
    val premiumUploadImageSize: Int? = null,
    @SerializedName("standard_max_supported_image_size")
    val standardMaxSupportedImageSize: Int? = null,
    @SerializedName("premium_max_supported_image_size")
    val premiumMaxSupportedImageSize: Int? = null,
) {
    /**
     * Fallback values in constructor order: standard upload 1200, premium upload 2000, and 3000 as
     * the largest supported size for both tiers.
     */
    companion object {
        /**
         * Exposes defaultConfig as a static field, so Java code reads it without going through
         * Companion.
         */
        @JvmField
        val defaultConfig = EnhanceImageConfig(1200, 2000, 3000, 3000)
    }
}
