/*
 * Converts dp to pixels without rounding.
 */
package app.util

import android.content.Context
import android.util.TypedValue

/**
 * 1.5 dp at 2.625x density gives 3.9375 px, kept fractional.
 */
object DensityUtils {
    /** [dp] in pixels on this device's screen, e.g. 50 dp is 150 px at 3x density. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
