/*
 * Loads and then shows one full-screen ad on demand, either an interstitial or an app-open ad, and
 * returns whether showing it succeeded. Each public method runs the load under a 30-second timeout
 * and then hands the loaded ad to the matching show method. Loading and showing each suspend until
 * the callback object that received the continuation resumes it. A timeout or a null ad skips
 * showing and yields false.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.callbacks.InterstitialLoadCallback
import com.google.ads.mediation.AdShowCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class FullScreenAdManager(
    private val appContext: Context
) {

    suspend fun showInterstitial(activity: Activity): Boolean {
        // Only the load is limited by the timeout; once an ad arrives, showing may take any length
        // of time. On timeout the pending load coroutine is cancelled and the result becomes
        // false.
        return withTimeoutOrNull(30_000L) {
            loadInterstitialAd()
        }?.let { ad ->
            showInterstitialAd(
                activity = activity,
                ad = ad
            )
        } ?: false
    }

    suspend fun showAppOpen(activity: Activity): Boolean {
        return withTimeoutOrNull(30_000L) {
            loadAppOpenAd()
        }?.let { ad ->
            showAppOpenAd(
                activity = activity,
                ad = ad
            )
        } ?: false
    }

    private suspend fun loadInterstitialAd(): InterstitialAd? {
        return suspendCancellableCoroutine { cont ->
            InterstitialAd.load(
                appContext,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().build(),
                InterstitialLoadCallback(cont, 3)
            )
        }
    }

    private suspend fun loadAppOpenAd(): AppOpenAd? {
        return suspendCancellableCoroutine { cont ->
            AppOpenAd.load(
                appContext,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                AdRequest.Builder().build(),
                AppOpenResumeCallback(cont)
            )
        }
    }

    private suspend fun showInterstitialAd(
        activity: Activity,
        ad: InterstitialAd
    ): Boolean {
        // The content callback is attached before show() so that show events can resume this
        // continuation with the Boolean result.
        return suspendCancellableCoroutine { cont ->
            ad.fullScreenContentCallback =
                AdShowCallback(
                    ad,
                    cont,
                    2
                )

            ad.show(activity)
        }
    }

    private suspend fun showAppOpenAd(
        activity: Activity,
        ad: AppOpenAd
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            ad.fullScreenContentCallback =
                AdShowCallback(
                    ad,
                    cont,
                    3
                )

            ad.show(activity)
        }
    }
}
