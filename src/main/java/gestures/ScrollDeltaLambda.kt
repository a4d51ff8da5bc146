package gestures

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/**
 * Frame callback of an animation that drives a scroll: each frame scrolls [scope] by how far the
 * animated value moved since the last frame, and [previous] advances by what the scroll consumed.
 * [kind] is the callback's kind as its callers give it (1: this scroll step).
 */
class ScrollDeltaLambda(
    private val previous: Ref.FloatRef,
    private val scope: ScrollScope,
    private val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        previous.element += scope.scrollBy(value - previous.element)
    }
}
