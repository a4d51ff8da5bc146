/*
 * Reports the outcome of a rewarded ad load back to the loader that started it by writing the
 * loader's fields directly.
 */
package callbacks

import app.ads.RewardedAdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Rewarded load callback of [RewardedAdLoader] (kind 2): keeps the loaded ad on the loader and ends its
 * loading state, so a failed load may be tried again later.
 */
class RewardedLoadCallback(private val owner: Any, private val kind: Int) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        // owner must be a RewardedAdLoader, or the cast throws ClassCastException.
        val loader = owner as RewardedAdLoader
        loader.rewardedAd = ad
        // Clearing loading on both outcomes lets the loader start another load; the failure path
        // also drops any ad held from before.
        loader.loading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val loader = owner as RewardedAdLoader
        loader.rewardedAd = null
        loader.loading = false
    }
}
