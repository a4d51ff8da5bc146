/*
 * Animates the pager to index 3, which the pager content renders as its last page.
 */
package app.remove.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class RefreshStepThree(
    private val state: PagerState
) {
    suspend operator fun invoke(cc: CoroutineScope) {
        state.animateScrollToPage(3)
    }
}
