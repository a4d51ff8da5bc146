/*
 * Runs initCoroutine with a ten-second limit and returns null on timeout.
 */
package app.splash

import kotlinx.coroutines.withTimeoutOrNull

suspend fun SplashViewModel.delayedInitCoroutine(): Any? {
    return withTimeoutOrNull(10000L) { initCoroutine() }
}
