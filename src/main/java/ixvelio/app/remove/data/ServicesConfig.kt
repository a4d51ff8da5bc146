/*
 * Maps the remote service-list setting. The outer object wraps one AvailableServiceIds, whose six
 * lists each name, by id, the services one place of the app lists. Every field is nullable with no
 * default, so a key absent from the JSON reads as null and readers must handle that. The companion
 * default fills all six lists with the same twelve ids.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config SERVICES_CONFIG: which services each place of the app lists, by service id. */
@Keep
data class ServicesConfig(
    @SerializedName("availableServices")
    val availableServices: AvailableServiceIds?,
) {
    /**
     * Each list stands on its own, so one id may appear in any number of them.
     */
    @Keep
    data class AvailableServiceIds(
        @SerializedName("services")
        val services: List<String>?,
        @SerializedName("homeTopBannerServices")
        val homeTopBannerServices: List<String>?,
        @SerializedName("selectorServices")
        val selectorServices: List<String>?,
        @SerializedName("savedSuccessPopupServices")
        val savedSuccessPopupServices: List<String>?,
        @SerializedName("homeTier1Services")
        val homeTier1Services: List<String>?,
        @SerializedName("homeTier2Services")
        val homeTier2Services: List<String>?,
    )

    companion object {
        /**
         * Twelve service ids in a fixed order; the default shares this one list instance across
         * all six places.
         */
        private val ALL_SERVICES = listOf(
            "remove_object", "one_touch", "remove_text", "remove_wire", "remove_background", "enhance_image",
            "restyle", "anime", "restoration", "sky_wizard", "editor", "passport_maker",
        )

        /** Used when the remote value is missing or unreadable: every service, everywhere a list is shown. */
        val default = ServicesConfig(
            AvailableServiceIds(ALL_SERVICES, ALL_SERVICES, ALL_SERVICES, ALL_SERVICES, ALL_SERVICES, ALL_SERVICES)
        )
    }
}
