/*
 * Animates the scroll state by the first delta when target is true, otherwise by the second, and
 * suspends until the animation ends.
 */
package app.dispatch

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun scrollDeltaSuspend(
    target: Boolean,
    gridItems: ScrollState,
    firstDelta : Float,
    secondDelta: Float
) { if (target) gridItems.animateScrollBy(
            firstDelta
        )
        else gridItems.animateScrollBy(secondDelta)
    }
