/*
 * Extension on BaseActivity that hands a fixed 200L value to DimensionUtils.delay.
 */
package app.base

import app.util.DimensionUtils

/**
 * Suspends for 200 ms.
 */
suspend fun BaseActivity.delayedReset() {
    val duration = 200L
    DimensionUtils.delay(duration)
}
