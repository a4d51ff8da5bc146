/*
 * Animates the pager to index 2; the refresh action on page index 1 calls it.
 */
package app.remove.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class RefreshStepTwo(
    private val state: PagerState
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        state.animateScrollToPage(2)
    }
}
