package app.banner

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import app.util.DensityUtils

// Scrolls by the part of a 50dp offset that the current fraction has not yet covered.
class ToolbarOffsetAnimator(private val context: Context, private val scrollState: ScrollState, private val density: State<Float>) {
    suspend fun animate() {
        // Fraction 0.25 with 50dp at 3x density gives 150 * 0.75 = 112px; the result is truncated
        // toward zero.
        val offset = (DensityUtils.dpToPx(context, 50f) * (1f - density.value)).toInt()
        scrollState.animateScrollTo(scrollState.value + offset)
    }

}
