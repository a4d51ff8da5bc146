package app.banner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.foundation.pager.PagerState

/**
 * Waits briefly, then moves [store] to the page after [page];
 * near the end of the Int range it goes back to [resetPage] instead.
 */
class PollingCounterJob(
    val page: Int,
    val store: PagerState,
    val resetPage: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Example: page 5 moves the store to page 6 after 283 ms.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(283L)
        // The bound is one below Int.MAX_VALUE, so page + 1 never overflows.
        if (page < 2147483646) {
            store.animateScrollToPage(page + 1)
        } else {
            // At the bound the store goes to resetPage instead of page + 1.
            store.scrollToPage(resetPage)
        }
    }
}
