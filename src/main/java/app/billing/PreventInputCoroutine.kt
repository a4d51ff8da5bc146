/*
 * Keeps a scrollable state animating with user input blocked, starting the scroll animation again
 * each time the previous one ends.
 */
package app.billing

import androidx.compose.foundation.MutatePriority as MessageListener
import androidx.compose.foundation.gestures.ScrollableState

// Repeatedly runs the scroll animation while blocking user input.
internal suspend fun preventInput(
    pagerState: ScrollableState
) {
    while (true) {
        // A fresh holder starting at 0f is made for every round, so no value carries over between
        // animations.
        val previousValue = kotlin.jvm.internal.Ref.FloatRef()
        val collect = MessageListener.PreventUserInput

        // PreventUserInput priority stops touch scrolling from interrupting. The loop ends only
        // when the coroutine is cancelled.
        pagerState.scroll(collect) {
            scrollAnimation(this, previousValue)
        }
    }
}
