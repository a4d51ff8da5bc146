/*
 * Callable that saves the consent flag with the given value.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.coroutine.PreferenceHelper
import kotlinx.coroutines.launch

class BooleanSettingReference(
    private val viewModel: SettingsViewModel
) : (Boolean) -> Unit {

    override fun invoke(updatedStatus: Boolean) {
        // Saving runs in the view model's scope, so invoke returns at once.
        viewModel.viewModelScope.launch {
            PreferenceHelper.saveConsent(
                showConsent = updatedStatus
            )
        }
    }
}
