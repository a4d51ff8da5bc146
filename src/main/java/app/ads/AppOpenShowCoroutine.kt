/*
 * Shows a cached app-open ad over the current activity when it is fresh enough, and otherwise
 * starts a new load. After a 100 ms delay it skips the splash screen and the ads SDK's own
 * activity. It then checks the manager's isShowingAd flag and the 4-hour freshness window. When an
 * ad is shown, AdShowCallback receives the continuation; the other branches resume false at once.
 */
package app.ads

import app.purchase.FeatureFlags
import com.google.ads.mediation.AdShowCallback
import com.google.android.gms.ads.AdActivity
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class AppOpenShowCoroutine(private val manager: OpenAdsManager) {

    suspend operator fun invoke() {
        delay(100L)
        val mgr = manager
        if (!FeatureFlags.isAdmobEnabled() || !mgr.adConfig.isOpenAdEnabled()) return
        val activity = mgr.currentActivity ?: return
        if (activity is SplashScreenActivity || activity is AdActivity) return
        suspendCancellableCoroutine<Boolean> { continuation ->
            if (mgr.isShowingAd || mgr.currentActivity == null) {
                continuation.resume(false)
            } else if (mgr.appOpenAd != null && Date().time - mgr.lastLoadTime < 4 * 3600000) {
                mgr.appOpenAd?.fullScreenContentCallback = AdShowCallback(mgr, continuation, 1)
                val activity = mgr.currentActivity
                if (activity != null) {
                    // The flag is set before show, so an overlapping call resumes false instead of
                    // showing a second ad.
                    mgr.isShowingAd = true
                    mgr.appOpenAd?.show(activity)
                }
            } else {
                // A stale or missing ad starts a load for a later call, and nothing is shown now.
                mgr.loadAd()
                continuation.resume(false)
            }
        }
    }
}
