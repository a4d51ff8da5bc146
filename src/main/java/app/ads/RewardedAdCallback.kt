/*
 * Full-screen callback for one rewarded ad: it reports the outcome to onResult and makes the
 * loader fetch the next ad as soon as this one appears.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class RewardedAdCallback(
    @JvmField val rewardedAd: RewardedAd,
    @JvmField val onResult: (Boolean) -> Unit,
    @JvmField val result: Ref.BooleanRef,
    @JvmField val unit: RewardedAdLoader
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        rewardedAd.fullScreenContentCallback = null
        // Reports whatever the shared BooleanRef holds at the moment of dismissal.
        onResult.invoke(result.element)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedAd.fullScreenContentCallback = null
        // A failure to show reports true, the same value the controller gives when ads are off.
        onResult.invoke(true)
    }

    override fun onAdShowedFullScreenContent() {
        // Clearing the loader's ad at show time stops the controller from showing the same ad
        // twice and starts loading a replacement.
        unit.rewardedAd = null
        unit.loadAd()
    }
}
