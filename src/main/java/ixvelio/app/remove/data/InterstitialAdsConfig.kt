/*
 * Holds interstitial-ad settings that Gson reads from JSON by their SerializedName keys, and @Keep
 * stops shrinking from renaming the fields Gson matches by reflection. Every field is nullable
 * because any key may be missing from the JSON. Each derived getter pairs the master enable flag
 * with one placement flag, so a placement is on only when both are exactly true.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep


import com.google.gson.annotations.SerializedName

@Keep
data class InterstitialAdsConfig(
    /**
     * Set to true to enable ads, false to disable.
     */
    @SerializedName("enable")
    val enable: Boolean?,

    @SerializedName("after_remove_times")
    val afterRemoveTimes: Int?,

    @SerializedName("on_click_save")
    val savedImagePopup: Boolean?,

    @SerializedName("on_enhancing")
    val onEnhancing: Boolean?,

    @SerializedName("after_restyle_times")
    val afterRestyleTimes: Int?,

    @SerializedName("at_first_restyle_time")
    val atFirstRestyleTime: Int?,

    @SerializedName("show_ads_after_select_image_for_removing_object")
    val showAdsAfterSelectImageForRemovingObject: Boolean?,

    @SerializedName("show_ads_exit_app")
    val showAdsExitApp: Boolean?,

    @SerializedName("show_ads_remove_bg")
    val showAdsRemoveBg: Boolean?,

    @SerializedName("while_detecting_sky")
    val showAdsWhileDetectingSky: Boolean?,

    @SerializedName("after_change_sky_times")
    val afterChangeSkyTimes: Int?,

    @SerializedName("while_restoring")
    val showAdsRestoration: Boolean?,
) {
    /**
     * Comparing with == true turns null into false, so enable true with on_click_save missing
     * gives false, and every getter below works the same way.
     */
    val savedImagePopupEnabled: Boolean
        get() = this.enable == true && this.savedImagePopup == true

    val showAdsDetectingSkyEnabled: Boolean
        get() = this.enable == true && this.showAdsWhileDetectingSky == true

    val enhanceImageEnabled: Boolean
        get() = this.enable == true && this.onEnhancing == true

    val showAdsRestorationEnabled: Boolean
        get() = this.enable == true && this.showAdsRestoration == true

    val showAdsExitAppEnabled: Boolean
        get() = this.enable == true && this.showAdsExitApp == true

    val showAdsRemoveBgEnabled: Boolean
        get() = this.enable == true && this.showAdsRemoveBg == true

    val showAdsAfterSelectImageForRemovingObjectEnabled: Boolean
        get() = this.enable == true && this.showAdsAfterSelectImageForRemovingObject == true

    /**
     * Returns -1 when ads are off, when enable is null or when after_remove_times is missing. For
     * example, enable true with after_remove_times 3 gives 3, and enable null gives -1.
     */
    val afterRemoveTimesCount: Int
        get() = if (this.enable == true) {
            this.afterRemoveTimes ?: -1
        } else {
            -1
        }
}
