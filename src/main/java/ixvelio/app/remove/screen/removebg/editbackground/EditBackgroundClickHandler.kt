/*
 * Maps a click index to an action on the edit-background screen. Index 0 only builds a
 * CoroutineContextProvider from the fragment's context and returns it. Any other index logs a
 * save-click event and then does one of three things: calls the view model's loadBackgrounds,
 * shows the daily-limit sheet, or opens a tier picker with the service type in its arguments. That
 * branch returns Unit.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import analytics.Analytics
import app.coroutine.CoroutineContextProvider
import app.coroutine.PreferenceHelper
import androidx.core.os.bundleOf
import navigation.DialogFactory
import popup.TierPickerDialog

internal class EditBackgroundClickHandler(
    private val fragment: EditBackgroundFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> CoroutineContextProvider(fragment.requireContext())
            else -> {
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_CLICK_SAVE", Bundle())
                // Subscribers save directly. Others get the daily-limit sheet once the service's
                // limit is reached, and otherwise the tier picker for it.
                if (PreferenceHelper.isPremium()) {
                    fragment.viewModel.loadBackgrounds()
                } else {
                    // The same key drives the limit check, the limit sheet and the picker's
                    // BUNDLE_SERVICE argument, so all three must stay in step.
                    val serviceType = "remove_background"
                    if (fragment.viewModel.isCounterExceeded(serviceType)) {
                        DialogFactory.showDailyLimitSheet(
                            fragment.childFragmentManager,
                            serviceType
                        )
                    } else {
                        val childFragmentManager = fragment.childFragmentManager
                        val listener = TierPickerListener(fragment, 0)
                        val dialog = TierPickerDialog()
                        dialog.arguments = bundleOf("BUNDLE_SERVICE" to serviceType)
                        dialog.listener = listener
                        dialog.show(childFragmentManager, "DownloadEnhanceImageFragment")
                    }
                }
                Unit
            }
        }
    }
}
