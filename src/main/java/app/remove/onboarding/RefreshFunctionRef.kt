/*
 * Sets interstitialReady in the view model's uiState, retrying compare-and-set so concurrent
 * changes to other fields survive.
 */
package app.remove.onboarding

class RefreshFunctionRef(
    private val viewModel: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        val current = viewModel.uiState
        var value: OnboardingPagerState

        do {
            value = current.value
        } while (!current.compareAndSet(value, value.copy(interstitialReady = true)))
    }
}
