/*
 * Runs the splash start-up sequence on SplashViewModel: it sets isLoading, waits for the purchase
 * check, starts daily tasks in the background, prepares ads, maybe shows a splash ad, then clears
 * isLoading and posts a Home step.
 */
package app.splash

import android.app.Activity

import androidx.lifecycle.viewModelScope

import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ixvelio.app.remove.IxveLioApplication

internal suspend fun SplashViewModel.splashFlow(activity: Activity) {
    val application = IxveLioApplication.instance
    val isOnboardingShown = PreferenceHelper.getBoolean(AppContextHolder.get(), "IS_ONBOARDING_SHOWN", false)

    // Always true, so the onboarding branch below is never taken
    if (isOnboardingShown || true) {
        isLoading.update { true }

        // 1. Run initialization tasks and wait for them
        coroutineScope {
            checkPurchases()
        }

        // Launched without being awaited, so ad setup proceeds while the daily task flow is still
        // being collected.
        viewModelScope.launch { launchTask() }

        // The ad manager gets the activity before either load is requested.
        adsManager.initializeAds(activity)
        adsManager.loadAdIfAdsEnabled()
        adsManager.loadAppOpenAdIfAdsEnabled()

        // 3. Navigation Logic
        val shouldShowAdsScreen = shouldShowSplashAd(activity)

        isLoading.update { false }
        // Home receives true only when no splash ad was chosen, e.g. a false from
        // shouldShowSplashAd gives Home(true).
        navigationResult.update { NavigationStep.Home(!shouldShowAdsScreen) }
    } else {
        delay(500L)
        navigationResult.update { NavigationStep.Onboarding }
    }
}
