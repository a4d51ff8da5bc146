package app.banner

import androidx.compose.foundation.pager.PagerState as OnboardingPagerState

// Moves to the next page unless that would overflow; otherwise jumps to pageCount.
suspend fun PagerAdvanceCoroutine(
    pageIndex: Int,
    pagerState: OnboardingPagerState,
    pageCount: Int,
) {
    // pageIndex + 1 is only computed below Int.MAX_VALUE - 1, so it cannot overflow.
    if (pageIndex < Int.MAX_VALUE - 1) {
        pagerState.animateScrollToPage(pageIndex + 1)
    } else {
        pagerState.scrollToPage(pageCount)
    }
}
