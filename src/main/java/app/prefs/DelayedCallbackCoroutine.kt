/*
 * Suspends for millis, then runs callback; cancellation during the delay skips it.
 */
package app.prefs

import kotlinx.coroutines.delay

internal suspend fun delayThenRun(
    millis: Long,
    callback: () -> Unit
) {
    delay(millis)
    callback()
}
