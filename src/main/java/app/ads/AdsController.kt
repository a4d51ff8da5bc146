/*
 * Coordinates ad setup and display: initializeAds waits for consent, then runs the network consent
 * setup and SDK start under a time limit, and the show methods use a loaded rewarded ad or fall
 * back to the interstitial. Six lazy properties hold the ad objects, each built by AdUnitFactory
 * with its own kind on first access and then reused for this controller. Each show path first
 * checks isAdsEnabled and reports success at once when ads are off.
 */
package app.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.lambdas.RewardCallbackAdapter
import app.purchase.FeatureFlags
import consent.ConsentFailureListener
import consent.ConsentManager
import consent.ConsentUpdateListener
import com.google.android.gms.ads.BaseAdView
import com.google.android.ump.ConsentRequestParameters
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import settings.AppSettings
import ixvelio.app.remove.ads.admob.OpenAdsManager

class AdsController(
    @JvmField val context: Context,
    @JvmField val consentHelper: ConsentManager,
    @JvmField val config: AdsEnvironment,
    @JvmField val openAdsManager: OpenAdsManager,
    @JvmField val appContext: AdsAppState,
) {
    /**
     * Kinds 0, 2, 3, 4 and 5 yield RewardedAdLoader and kind 1 yields InterstitialAdManager, and
     * the casts below depend on this mapping.
     */
    @JvmField val firstAdUnit = lazy(AdUnitFactory(this, 0))
    @JvmField val secondaryAdUnit = lazy(AdUnitFactory(this, 1))
    @JvmField val tertiaryAdUnit = lazy(AdUnitFactory(this, 2))
    @JvmField val appOpenAdUnit = lazy(AdUnitFactory(this, 3))
    @JvmField val fallbackAdUnit = lazy(AdUnitFactory(this, 4))
    @JvmField val primaryAdUnit = lazy(AdUnitFactory(this, 5))
    @JvmField val adsReady = MutableStateFlow<Boolean?>(null)
    @JvmField val fullScreenAdManager = FullScreenAdManager(context)
    /** The home banner once loaded; null while none is shown. */
    @JvmField val bannerAdView = MutableStateFlow<BaseAdView?>(null)

    suspend fun initializeAds(activity: Activity) {
        if (!FeatureFlags.isAdmobEnabled()) return
        val consent = consentHelper
        // Waits for the consent information update before the SDK setup
        val canRequest = if (!AppSettings.get().getBoolean("IS_GDPR_ENABLED")) {
            true
        } else {
            // Resumes with true either from the listeners or right away, when the stored consent
            // already allows ad requests.
            suspendCancellableCoroutine<Boolean> { continuation ->
                val builder = ConsentRequestParameters.Builder()
                builder.setTagForUnderAgeOfConsent(false)
                val params = builder.build()
                val onUpdated = ConsentUpdateListener(continuation, consent, activity)
                val onFailed = ConsentFailureListener(continuation, consent)
                val consentInformation = consent.consentInformation
                consentInformation.requestConsentInfoUpdate(activity, params, onUpdated, onFailed)
                if (consentInformation.canRequestAds()) {
                    continuation.resume(true)
                }
            }
        }
        if (!canRequest) return
        // The setup gets 30000 ms (30 s). A null result means it did not finish in time, and that
        // is only logged.
        val result = withTimeoutOrNull(30000L) { GdprInitCoroutine(this@AdsController).invoke() }
        if (result == null) {
            Timber.e(Throwable("Cannot init ads sdk"))
        }
    }

    fun getFirstAdHolder(): InterstitialAdManager {
        // Kind 1 is the only kind the factory turns into an InterstitialAdManager, so changing
        // that mapping makes this cast fail.
        return secondaryAdUnit.value as InterstitialAdManager
    }

    /** Preloads the interstitial when ads are on. */
    fun loadAdIfAdsEnabled() {
        if (isAdsEnabled()) getFirstAdHolder().loadAd()
    }

    /** Preloads the app-open ad when ads are on. */
    fun loadAppOpenAdIfAdsEnabled() {
        if (isAdsEnabled()) openAdsManager.loadAd()
    }

    fun isAdsEnabled(): Boolean {
        // Both the AdMob feature flag and the consent helper must allow ads.
        return FeatureFlags.isAdmobEnabled() && consentHelper.isEnabled()
    }

    fun showAd(activity: Activity, callback: (Boolean) -> Unit) {
        if (!isAdsEnabled()) {
            // With ads off, the callback gets true, the same value a rewarded ad reports when it
            // fails to show.
            callback.invoke(true)
            return
        }
        val adHolder = appOpenAdUnit
        // If the kind-3 rewarded ad is already loaded, it is shown. Otherwise a load starts for a
        // later call and the interstitial is shown now, with its result passed to the callback
        // through adapter 11.
        if ((adHolder.value as RewardedAdLoader).rewardedAd != null) {
            (adHolder.value as RewardedAdLoader).showAd(activity, callback)
        } else {
            (adHolder.value as RewardedAdLoader).loadAd()
            getFirstAdHolder().showAd(activity, RewardCallbackAdapter(11, callback))
        }
    }

    fun showAdForFragment(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (!isAdsEnabled()) {
            callback.invoke(true)
            return
        }
        val adHolder = fallbackAdUnit
        // Same flow as showAd, but with the kind-4 loader and adapter 12.
        if ((adHolder.value as RewardedAdLoader).rewardedAd != null) {
            (adHolder.value as RewardedAdLoader).showAd(activity, callback)
        } else {
            (adHolder.value as RewardedAdLoader).loadAd()
            getFirstAdHolder().showAd(activity, RewardCallbackAdapter(12, callback))
        }
    }
}
