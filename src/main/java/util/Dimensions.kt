package util

import android.content.Context
import android.util.TypedValue

/** Converts density-independent pixels to pixels with this context's display metrics. */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
