/*
 * Starts loading and initialisation at the same time, then suspends until both have finished or
 * timed out.
 */
package app.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.launchJobs(viewModel: SplashViewModel) {
    val loadJob = async { delayedLoadCoroutine() }
    val initJob = async { viewModel.delayedInitCoroutine() }
    loadJob.join()
    initJob.await()
}
