/*
 * Passes a fixed 200 ms duration to DimensionUtils.delay from a BaseActivity suspend extension.
 */
package app.base

import app.util.DimensionUtils

suspend fun BaseActivity.delayedCheck() {
    val durationMs = 200L
    DimensionUtils.delay(durationMs)
}
