package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote CONFIG: fetch and request settings and app-wide switches. */
@Keep
data class FetchConfig(
    /** Minimum time between two Remote Config fetches. */
    @SerializedName("fetch_interval_in_hours")
    val fetchIntervalInHours: Long? = null,
    /** Connect, read and write timeout of the app's API client. */
    @SerializedName("request_timeout_in_second")
    val requestTimeoutInSecond: Long? = null,
    /** Lifetime of the self-issued API token. */
    @SerializedName("jwt_duration_in_minutes")
    val jwtDurationInMinutes: Int? = null,
    /** Whether free users get the watermark toggle. */
    @SerializedName("enable_water_mark")
    val enableWaterMark: Boolean? = null,
    /** The picker's suggested sample images stay until this many images are saved. */
    @SerializedName("hide_suggestion_images_after_saved")
    val hideSuggestionImagesAfterSaved: Int? = null,
) {
    companion object {
        @JvmField
        val defaultConfig = FetchConfig(12L, 15L, 5, false)
    }
}
