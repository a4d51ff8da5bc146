/*
 * Animates the pager to page index 1, suspending until the scroll animation ends.
 */
package app.remove.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class RefreshStepOne(
    private val state: PagerState
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        state.animateScrollToPage(1)
    }
}
