/*
 * Launched as a suspend block taking a CoroutineScope, it shares the countdown state with its
 * caller. If the caller writes zero during the pending one-second delay, the decrement takes the
 * value to -1, so the loop ends without calling onTimeout.
 */
package app.banner

import androidx.compose.runtime.MutableLongState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Counts the countdown down once a second and calls onTimeout when it reaches zero.
class AutoDismissTimer(
    val onTimeout: () -> Unit,
    val countdown: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while ((countdown as MutableLongState).longValue > 0L) {
            val duration = 1
            val unit = DurationUnit.SECONDS
            delay(duration.toDuration(unit))
            val state = countdown as MutableLongState
            state.longValue = state.longValue + -1L
            // A start value of zero or less skips the loop, so onTimeout never fires.
            if (state.longValue == 0L) {
                onTimeout.invoke()
            }
        }
    }
}
