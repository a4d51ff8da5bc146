/*
 * Collects the loading state, and each new value cancels the unfinished handling of the previous
 * one.
 */
package app.splash

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.splash.SplashScreenActivity

suspend fun SplashScreenActivity.observeState() {
    viewModel.isLoading.collectLatest(FilterItem(this, null))
}
