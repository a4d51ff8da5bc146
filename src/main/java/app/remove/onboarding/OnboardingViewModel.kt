/*
 * Backs the onboarding pager. On creation it refreshes remote config and restores purchases, then
 * sets subscriptionLoaded in uiState. Restoring asks the subscription repository to connect and
 * sync, takes the first non-null purchase list it emits, and hands the first purchased entry to
 * the premium state sync. Starting the purchase flow shows an ad whose callback sets
 * interstitialReady, then preloads further ads while ads are enabled.
 */
package app.remove.onboarding

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ads.AdsController
import app.base.PremiumViewModel
import app.network.ApiService
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.ads.RewardedAdLoader
import app.purchase.ListFactory
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ixvelio.app.remove.repository.SubscriptionRepository

class OnboardingViewModel(
    appContext: Context,
    val billingManager: AdsController,
    apiService: ApiService,
    imageProcessor: ImageProcessor,
    val navigator: ListFactory,
    private val subscriptionRepository: SubscriptionRepository
) : PremiumViewModel(
    bitmapHandler = imageProcessor,
    subscriptionRepository = subscriptionRepository,
    context = appContext,
    call = apiService
) {

    /**
     * Shared with the pager content, which reads both flags to gate the last page.
     */
    val uiState: MutableStateFlow<OnboardingPagerState> =
        MutableStateFlow(OnboardingPagerState(subscriptionLoaded = false, interstitialReady = false))

    init {
        viewModelScope.launch {
            // Config and purchases are brought up to date first; only then may the last page let the
            // user through.
            scheduleRefresh()
            // This runs even when either step timed out, so the last page waits at most about 20
            // seconds for this flag.
            uiState.update { it.copy(subscriptionLoaded = true) }
        }
    }

    // Each step is given at most 10 seconds; the result of the second one is returned.
    suspend fun scheduleRefresh(): Unit? {
        withTimeoutOrNull(10_000L) { FeatureFlags.initRemoteConfig() }
        return withTimeoutOrNull(10_000L) { restorePurchasesNow() }
    }

    suspend fun restorePurchasesNow() {
        // When billing cannot connect, premium state is left untouched.
        val hasPurchases = subscriptionRepository.startConnection()
        if (hasPurchases) {

            subscriptionRepository.syncPurchases()

            // Suspends until the repository emits a non-null list; the 10 second timeout in
            // scheduleRefresh bounds this wait.
            val list: List<Purchase>? = subscriptionRepository.lastPurchases.filterNotNull().firstOrNull()
            // In Play Billing, purchaseState 1 means PURCHASED, so pending entries are skipped.
            val active = (list ?: emptyList()).firstOrNull {
                it.purchaseState == 1
            }

            // With no purchased entry, the pair passed on is itself null.
            val pair = if (active != null)
                Pair(active, null)
            else
                null

            syncPremiumState(purchase = pair)
        }

    }


    suspend fun launchPurchaseFlow(activity: Activity) {
        // The ad controller's callback sets interstitialReady through RefreshFunctionRef.
        billingManager.showAd(activity) { RefreshFunctionRef(this)() }

        if (billingManager.isAdsEnabled()) {
            billingManager.getFirstAdHolder().loadAd()
        }
        if (billingManager.isAdsEnabled()) {
            (billingManager.appOpenAdUnit.value as RewardedAdLoader).loadAd()
        }
    }
}
