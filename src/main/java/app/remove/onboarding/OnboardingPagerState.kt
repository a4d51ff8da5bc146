package app.remove.onboarding

/**
 * State of the onboarding pager: whether the subscription state has been loaded and whether the
 * interstitial is ready; the last page lets the user go on only when both are.
 */
data class OnboardingPagerState(
    val subscriptionLoaded: Boolean,
    val interstitialReady: Boolean,
)
