/*
 * Animates the pager to its final page; for example, with 4 pages it scrolls to index 3.
 */
package app.remove.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class RefreshLastStep(
    private val state: PagerState
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        val lastIndex = state.pageCount - 1
        state.animateScrollToPage(lastIndex)
    }
}
