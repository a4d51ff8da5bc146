package app.splash

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import tl.f0_2

suspend fun SplashScreenActivity.observeUi() {
    // Newer navigation results cancel any handler still running for an earlier one.
    f0_2.j(viewModel.navigationResult).collectLatest(ObserveUiAction(this, null))
}
