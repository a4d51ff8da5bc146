/*
 * Suspends until an app-open ad is loading, cached or requested. It resumes false when a load is
 * already running, and true when a cached ad is younger than 4 × 3600000 ms (4 hours). Otherwise
 * it marks the manager as loading and hands the continuation to AppOpenLoadCallback.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ixvelio.app.remove.ads.admob.OpenAdsManager

class AppOpenLoadCoroutine(private val manager: OpenAdsManager) {

    suspend operator fun invoke() {
        val mgr = manager
        suspendCancellableCoroutine<Boolean> { continuation ->
            if (mgr.isLoading) {
                continuation.resume(false)
            } else if (mgr.appOpenAd != null && Date().time - mgr.lastLoadTime < 4 * 3600000) {
                continuation.resume(true)
            } else {
                // The flag is set before the request, so a second call during the load takes the
                // first branch.
                mgr.isLoading = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                    mgr.context,
                    "YOUR_APP_OPEN_AD_UNIT_ID",
                    request,
                    AppOpenLoadCallback(mgr, continuation)
                )
            }
        }
    }
}
