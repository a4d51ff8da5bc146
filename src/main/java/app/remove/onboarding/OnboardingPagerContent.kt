/*
 * Chooses what each onboarding pager page shows from its index. Indices 0 to 2 show a before/after
 * image pair with a prompt, and each refresh action launches a step in the given scope that
 * scrolls the pager one page forward. Any higher index shows the final page, which reads the two
 * readiness flags from the shared UI state.
 */
package app.remove.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class OnboardingPagerContent(
    private val state: PagerState,
    private val uiState: OnboardingPagerState,
    private val onFinish: () -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(page: PagerScope, index: Int) {
        when (index) {
            // visible is true only while this page is the pager's current page; its refresh
            // scrolls to index 1 through RefreshStepOne.
            0 -> {
                PagerPage(
                    beforeRes = R.drawable.page_1_before,
                    afterRes = R.drawable.page_1_after,
                    visible = state.currentPage == 0,
                    prompt = stringResource(R.string.onboarding_prompt_remove_people),
                    onRefresh = { scope.launch { RefreshStepOne(state)(this) } }
                )
            }
            // Refresh here goes to index 2 through RefreshStepTwo.
            1 -> {
                PagerPage(
                    beforeRes = R.drawable.page_2_before,
                    afterRes = R.drawable.page_2_after,
                    visible = state.currentPage == 1,
                    prompt = stringResource(R.string.onboarding_prompt_ai_suggestions),
                    onRefresh = { scope.launch { RefreshStepTwo(state)(this) } }
                )
            }
            // Refresh here goes to index 3 through RefreshStepThree, which lands on the else
            // branch below.
            2 -> {
                PagerPage(
                    beforeRes = R.drawable.page_3_before,
                    afterRes = R.drawable.page_3_after,
                    visible = state.currentPage == 2,
                    prompt = stringResource(R.string.onboarding_prompt_perfection_super_erase),
                    onRefresh = { scope.launch { RefreshStepThree(state)(this) } }
                )
            }
            else -> {
                // Both flags must be true; for example, subscriptionLoaded true with
                // interstitialReady false keeps the refresh control disabled.
                val isSubscriptionReady = uiState.subscriptionLoaded && uiState.interstitialReady
                PagerLast(
                    onFinish = onFinish,
                    refreshEnabled = isSubscriptionReady
                )
            }
        }
    }
}
