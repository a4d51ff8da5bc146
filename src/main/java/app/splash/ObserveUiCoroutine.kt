/*
 * Collects only non-null navigation results, and each new result cancels ObserveUiAction's
 * unfinished handling of the previous one.
 */
package app.splash

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlinx.coroutines.flow.filterNotNull

suspend fun SplashScreenActivity.observeUi() {
    viewModel.navigationResult.filterNotNull().collectLatest(ObserveUiAction(this, null))
}
