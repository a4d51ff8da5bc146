/*
 * Runs loadCoroutine with a ten-second limit and yields null if it times out.
 */
package app.splash

import kotlinx.coroutines.withTimeoutOrNull

suspend fun delayedLoadCoroutine(): Any? {
    return withTimeoutOrNull(10000L) { loadCoroutine() }
}
