/*
 * Starts the view model's purchase flow from a context that must be an Activity, or the cast
 * throws ClassCastException.
 */
package app.remove.onboarding

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPurchaseEffect(
    private val viewModel: OnboardingViewModel,
    private val context: Context
) {
    suspend operator fun invoke(ui: CoroutineScope) {
        val activity = context as Activity
        // The flow runs in the view model's scope, so this returns at once.
        viewModel.viewModelScope.launch {
            viewModel.launchPurchaseFlow(activity)
        }
    }
}
