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
        kotlinx.coroutines.delay(millis)
    }

    /** The ISO-8601 period as text ("P1M" gives "1 month"); see [pricing.formatPeriod]. */
    fun formatPeriod(resources: android.content.res.Resources, isoPeriod: String?): String =
        pricing.formatPeriod(resources, isoPeriod)

    /** The price per month over [isoPeriod], or null for a month or less; see [pricing.formatMonthlyPrice]. */
    fun formatMonthlyPrice(isoPeriod: String?, priceMicros: Long, currencyCode: String): String? =
        pricing.formatMonthlyPrice(currencyCode, priceMicros, isoPeriod)
}
