/*
 * Splash screen view model that exposes loading and navigation state flows, checks stored
 * purchases to sync premium state, runs the daily task flow, and decides whether to show a splash
 * ad. splashFlow drives these in order and writes the two flows.
 */
package app.splash

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase

import app.purchase.FeatureFlags
import app.purchase.ListFactory

import app.ads.AdsController

import app.base.PremiumViewModel

import app.network.ApiService

import app.purchase.ImageProcessor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

import ixvelio.app.remove.ads.admob.AdsConfig
import ixvelio.app.remove.repository.SubscriptionRepository

import settings.AppSettings

class SplashViewModel(
    context: Context,
    val adsManager: AdsController,
    apiService: ApiService,
    imageProcessor: ImageProcessor,
    val flowState: ListFactory,
    private val subscriptionRepository: SubscriptionRepository
) : PremiumViewModel(imageProcessor, subscriptionRepository, context, apiService) {

    /**
     * Starts true so the screen shows loading before splashFlow runs.
     */
    val isLoading = MutableStateFlow(true)
    /**
     * Stays null until splashFlow posts a navigation step.
     */
    val navigationResult = MutableStateFlow<NavigationStep?>(null)

    internal suspend fun shouldShowSplashAd(activity: Activity): Boolean {
        // 1. Check if enabled
        if (!FeatureFlags.isAdmobEnabled()) return false

        // 2. Get Config
        val jsonConfig = AppSettings.getInstance().getString("ADS_CONFIG")
        // When the config cannot be parsed to an AdsConfig, a default of 50 percent and type
        // "inter" is used.
        val config = FeatureFlags.parseConfig(AdsConfig::class.java, jsonConfig) as AdsConfig? ?: AdsConfig(50, "inter")

        // 3. Percentage Check
        val showAdRandom = (0..100).random()
        // The draw covers 0 to 100 inclusive, so with 50 the values 0 to 50 pass, 51 of 101
        // outcomes.
        if (showAdRandom > config.showSplashAdPercent) return false

        // 4. Determine Type
        val useInter = config.shouldShowInterAd

        // 5. Show Ad
        if (adsManager.isAdsEnabled()) {
            if (useInter) {
                adsManager.fullScreenAdManager.showInterstitial(activity)
            } else {
                adsManager.fullScreenAdManager.showAppOpen(activity)
            }
        }
        // Returns true once the percentage check passes, whether or not isAdsEnabled let an ad
        // show.
        return true
    }

    /**
     * Leaves premium state untouched when the billing connection does not start.
     */
    internal suspend fun checkPurchases() {
        // 1. Connect & Sync
        if (!subscriptionRepository.startConnection()) return
        subscriptionRepository.syncPurchases()

        // Suspends until lastPurchases emits a non-null list; yields null if the flow ends first.
        val purchases = subscriptionRepository.lastPurchases.filterNotNull().firstOrNull()

        // 2. Find Active Subscription
        val activePurchase = purchases.orEmpty().firstOrNull {
            // A null list becomes empty here, so no purchase means syncPremiumState gets null.
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        // 3. Update premium state
        syncPremiumState(activePurchase?.let { it to null })
    }

    // Startup task runner
    internal suspend fun launchTask() {
        // Collects with no action, so this suspends until the task flow completes and discards its
        // values.
        flowState.createDailyTasks().collect()
    }
}
