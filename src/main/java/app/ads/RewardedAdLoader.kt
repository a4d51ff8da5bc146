/*
 * Keeps at most one rewarded ad and starts a new load only when no ad is held and none is loading.
 * The load callback is handed this loader, and the show callback gets the ad, onShow, the click
 * flag and this loader.
 */
package app.ads

import android.app.Activity
import android.content.Context
import callbacks.RewardedLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class RewardedAdLoader(
    private val context: Context,
    private val adUnitId: String,
) {
    var rewardedAd: RewardedAd? = null
    var loading = false
    fun loadAd() {
        // Guard against duplicate loads: repeated calls while a load is pending, or while an ad is
        // held, do nothing.
        if (loading || rewardedAd != null) return
        loading = true

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, adRequest, RewardedLoadCallback(this, 2))
    }

    fun showAd(
        activity: Activity,
        onShow: (Boolean) -> Unit
    ) {
        // No ad is shown here, yet onShow still receives true at once.
        if (loading) { // Still loading
            onShow.invoke(true)
            return
        }

        rewardedAd?.let { ad ->
            val onClicked = Ref.BooleanRef()
            ad.fullScreenContentCallback = RewardedAdCallback(ad, onShow, onClicked, this)
            // The reward listener sets the shared flag, which RewardedAdCallback can read when the
            // ad closes.
            ad.show(activity) { onClicked.element = true }
        } ?: run { // No ad loaded yet: start loading
            loadAd()
            onShow.invoke(true)
        }
    }

}
