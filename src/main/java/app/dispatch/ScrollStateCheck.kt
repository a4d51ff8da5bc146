package app.dispatch

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.ScrollableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 and 1 give the current and maximum scroll value, kind 2 and 3 whether the state can scroll backward or forward
class ScrollStateCheck(val listState: ScrollState, val kind: Int) : () -> Any {
    /**
     * Kind 2 checks the start edge; every other kind checks the end edge.
     */
    fun hasMore(): Boolean = when (kind) {
        2 -> listState.value > 0
        else -> listState.value < listState.maxValue
    }

    /**
     * Kinds above 3 fall through to the forward check, like kind 3.
     */
    override fun invoke(): Any = when (kind) {
        0 -> listState.value.toFloat()
        1 -> listState.maxValue.toFloat()
        2 -> hasMore()
        else -> hasMore()
    }
}

// Scrolls along the state's axis by the x or y part of the requested offset
fun scrollByAction(coroutineScope: CoroutineScope, state: ScrollState, isVertical: Boolean): (Float, Float) -> Boolean =
    { x, y ->
        coroutineScope.launch {
            // Only the offset part along the state's axis is used; the other part is ignored.
            if (isVertical) state.animateScrollBy(y) else state.animateScrollBy(x)
        }
        true
    }

/**
 * Returns true as soon as the animation is launched, before any scrolling has happened.
 */
fun lazyScrollByAction(
    coroutineScope: CoroutineScope,
    state: ScrollableState,
    isVertical: Boolean
): (Float, Float) -> Boolean =
    { x, y ->
        val delta = if (isVertical) y else x
        coroutineScope.launch {
            state.animateScrollBy(delta)
        }
        true
    }
