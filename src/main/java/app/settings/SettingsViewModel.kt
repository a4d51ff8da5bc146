/*
 * View model of the editor settings that adds one persisted switch to the shared premium view
 * model. The UI reads showConsent and writes through setShowConsent.
 */
package app.settings

import android.app.Application
import app.base.PremiumViewModel
import app.coroutine.PreferenceHelper
import app.network.ApiService
import app.purchase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model of the editor settings screen (EditorSettingActivity): the shared premium view model
 * plus the "show consent" switch, stored as SHOW_CONSENT (on until the user turns it off).
 */
class SettingsViewModel(
    imageProcessor: ImageProcessor,
    repository: SubscriptionRepository,
    application: Application,
    apiService: ApiService,
) : PremiumViewModel(imageProcessor, repository, application, apiService) {

    /**
     * Read from preferences once, at construction; true when nothing was stored yet.
     */
    private val showConsentState =
        MutableStateFlow(PreferenceHelper.getBoolean(application, "SHOW_CONSENT", true))
    val showConsent: StateFlow<Boolean> = showConsentState.asStateFlow()

    /** Shows the new value at once and saves it in the view model's scope (BooleanSettingReference). */
    fun setShowConsent(enabled: Boolean) {
        // Set before saving, so the switch moves at once without waiting for the write.
        showConsentState.value = enabled
        BooleanSettingReference(this).invoke(enabled)
    }
}
