package app.banner

import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder as AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// After a delay, shows the home onboarding unless it has already been shown.
class OnboardingFlagUpdater(private val viewModel: HomeViewModel) {
    suspend fun update() {
        delay(500L)
        // The preference is read inside update, after the 500 ms delay, so a flag set during the
        // wait still suppresses onboarding.
        viewModel.uiState.update { current ->
            HomeUiState.copy(current, null, null, null, null, null, !PreferenceHelper.getBoolean(AppPreferences.get(), "IS_HOME_ONBOARDING_SHOWN", false), false, false, false, 0L, 0L, 2015)
        }
    }

}
