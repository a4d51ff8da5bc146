/*
 * Adapts the interstitial load callback of Google Mobile Ads to two kinds of owner, picked by kind
 * at construction time. A manager owner keeps the result in its own fields; a continuation owner
 * is resumed once with the ad or null.
 */
package app.callbacks

import app.ads.InterstitialAdManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Interstitial load callback shared by the ad managers; kind picks what owner is:
 * 2 = the [InterstitialAdManager] that keeps the loaded ad, 3 = the continuation of
 * FullScreenAdManager.loadInterstitialAd, resumed with the ad or with null on failure.
 */
class InterstitialLoadCallback(private val owner: Any, private val kind: Int) : InterstitialAdLoadCallback() {

    /**
     * Kind 2 stores the ad and clears the loading flag; every other kind treats the owner as a
     * continuation.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        when (kind) {
            2 -> {
                val manager = owner as InterstitialAdManager
                manager.interstitialAd = ad
                manager.isLoading = false
            }
            else -> resume(ad)
        }
    }

    /**
     * A failure also clears any earlier ad, so the manager holds no old one after a failed reload.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            2 -> {
                val manager = owner as InterstitialAdManager
                manager.interstitialAd = null
                manager.isLoading = false
            }
            else -> resume(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resume(ad: InterstitialAd?) {
        // An owner of any other type throws ClassCastException at this cast.
        val continuation = owner as CancellableContinuation<InterstitialAd?>
        // The waiting load may already have timed out and been cancelled.
        if (continuation.isActive) continuation.resume(ad)
    }
}
