/*
 * Launches one of three pager-scrolling coroutines in the given scope, chosen by actionKind. Kind
 * 0 runs PollingCounterJob, 1 advances one page via PagerAdvanceCoroutine, and any other value
 * runs pagerAutoScroll. All three get the same page index, pager state and page count.
 */
package app.banner

import app.billing.pagerAutoScroll
import androidx.compose.foundation.pager.PagerState as OnboardingPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerActionLambda(
    private val scope: CoroutineScope,
    private val pageIndex: Int,
    private val pagerState: OnboardingPagerState,
    private val pageCount: Int,
    private val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> launchAction()
            1 -> launchAction()
            else -> launchAction()
        }
    }

    /**
     * Returns the launched Job, which invoke discards, so the coroutine runs until it finishes or
     * the scope is cancelled.
     */
    private fun launchAction() = when (actionKind) {
        0 -> scope.launch { PollingCounterJob(pageIndex, pagerState, pageCount)(this) }
        1 -> scope.launch { PagerAdvanceCoroutine(pageIndex, pagerState, pageCount) }
        else -> scope.launch { pagerAutoScroll(pageIndex, pagerState, pageCount) }
    }
}
