package app.billing

import androidx.compose.foundation.pager.PagerState as OnboardingPagerState
import kotlinx.coroutines.delay

// Waits briefly, then moves to the next page, or jumps to the given page at the end of the range.
internal suspend fun pagerAutoScroll(
    i: Int,
    pagerState: OnboardingPagerState,
    cards: Int
) {
    delay(283L)
    // Stops at Int.MAX_VALUE - 1 so adding one cannot overflow; at the end it jumps to page cards.
    if (i < 0x7ffffffe) {
        pagerState.animateScrollToPage(i + 1)
    } else {
        pagerState.scrollToPage(cards)
    }
}
