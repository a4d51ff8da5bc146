/*
 * Rounds dp to whole pixels (1 dp at 2.625x is 2.625, giving 3) and wraps the coroutines delay.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** Small screen-unit and timing helpers shared by the views and screens. */
object DimensionUtils {

    /** [dp] density-independent pixels in whole pixels on [context]'s display. */
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()

    /** Suspends the calling coroutine for [millis] milliseconds. */
    suspend fun delay(millis: Long) {
        // Cancellable: cancelling the caller while it waits throws CancellationException here.
        kotlinx.coroutines.delay(millis)
    }
}
