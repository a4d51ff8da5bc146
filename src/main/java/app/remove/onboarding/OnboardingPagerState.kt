package app.remove.onboarding

/**
 * What the last onboarding page waits for: the subscription state has been restored and the
 * interstitial ad has finished loading (or was skipped). Both start false.
 */
data class OnboardingPagerState(
    val subscriptionLoaded: Boolean = false,
    val interstitialReady: Boolean = false,
)
