package app.prefs

import zd.DimensionUtils

internal suspend fun delayThenRun(
    millis: Long,
    callback: () -> Unit
) {
    // The callback runs only after the wait returns.
    DimensionUtils.awaitDelay(millis)
    callback()
}
