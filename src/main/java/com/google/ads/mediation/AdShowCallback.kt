/*
 * Bridges one ad show to a suspended coroutine. Both outcomes first call detach, so the ad stops
 * reporting to this callback. They then resume the waiting show at most once.
 */
package com.google.ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import ixvelio.app.remove.ads.admob.OpenAdsManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Content callback for one show of a full-screen ad: kind 1 = the app-open ad of [OpenAdsManager]
 * (ad is the manager), kind 2 = interstitial and kind 3 = app-open of FullScreenAdManager. It resumes
 * the waiting show with true when the ad is dismissed, or with false when it fails to show. For kind 1
 * the used ad is dropped, the manager is no longer showing, and the next ad starts loading.
 */
class AdShowCallback(
    private val ad: Any,
    private val continuation: CancellableContinuation<Boolean>,
    private val kind: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        detach()
        // isActive is false once the continuation has been resumed or cancelled, so a second
        // event, or one that arrives after cancellation, leaves it alone.
        if (continuation.isActive) continuation.resume(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        detach()
        if (continuation.isActive) continuation.resume(false)
    }

    private fun detach() {
        when (kind) {
            1 -> {
                val manager = ad as OpenAdsManager
                // Clears the callback while appOpenAd still points at the ad; nulling the field
                // first would leave the callback attached.
                manager.appOpenAd?.fullScreenContentCallback = null
                manager.appOpenAd = null
                manager.isShowingAd = false
                // Comes after the reset, so by now appOpenAd is null and isShowingAd is false.
                manager.loadAd()
            }
            // Kinds 2 and 3 only unhook the callback; any kind other than 1 or 2 is cast to
            // AppOpenAd, so a wrong ad type throws ClassCastException.
            2 -> (ad as InterstitialAd).fullScreenContentCallback = null
            else -> (ad as AppOpenAd).fullScreenContentCallback = null
        }
    }
}
