package ixvelio.app.remove.ads.admob

import androidx.annotation.Keep

import gg.b_2

@Keep
data class AdsConfig(
    @b_2("show_splash_ad_percent") val showSplashAdPercent: Int,
    @b_2("splash_ad_type") val splashAdType: String
) {
    /**
     * Matches "inter" ignoring case, so "INTER" or "Inter" also select the interstitial.
     */
    val shouldShowInterAd: Boolean
        get() = tm.l_2.v0(splashAdType, "inter", true)
}
