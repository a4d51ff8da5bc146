package com.google.ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Content callback for one show of a full-screen ad by FullScreenAdManager (kind 2 = interstitial,
 * kind 3 = app-open): it detaches itself and resumes the waiting show with true when the ad is
 * dismissed, or with false when it fails to show.
 */
class AdShowCallback(
    private val ad: Any,
    private val continuation: CancellableContinuation<Boolean>,
    private val kind: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        detach()
        if (continuation.isActive) continuation.resume(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        detach()
        if (continuation.isActive) continuation.resume(false)
    }

    private fun detach() {
        when (kind) {
            2 -> (ad as InterstitialAd).fullScreenContentCallback = null
            else -> (ad as AppOpenAd).fullScreenContentCallback = null
        }
    }
}
