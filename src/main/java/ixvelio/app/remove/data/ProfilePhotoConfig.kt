/*
 * Describes the remote photo-ratio setting as a Gson-mapped data class of width:height pairs; a
 * ProfilePhotoRatio built without a width or height gets 1 for it.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote KEY_PROFILE_PHOTO_CONFIG: the photo ratios the profile / passport maker offers. */
@Keep
data class ProfilePhotoConfig(
    @SerializedName("ratios")
    val ratios: List<ProfilePhotoRatio>? = DEFAULT_RATIOS,
) {
    /**
     * The order here is 3:4, then 1:1, then 7:9. It is also the default value of ratios, so a
     * config made without a list carries all three.
     */
    companion object {
        /** 3:4, square and 35x45 mm (7:9), used when the remote value has no list. */
        val DEFAULT_RATIOS = listOf(ProfilePhotoRatio(3, 4), ProfilePhotoRatio(1, 1), ProfilePhotoRatio(7, 9))
    }

    /** One ratio, width:height (e.g. 3:4 for a passport photo). */
    @Keep
    data class ProfilePhotoRatio(
        @SerializedName("width")
        val width: Int = 1,
        @SerializedName("height")
        val height: Int = 1,
    )
}
