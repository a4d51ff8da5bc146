/*
 * Handles two restyle-screen clicks chosen by kind. Kind 0 logs POPUP_BACK_CLICK_OK and finishes
 * the activity. Any other kind logs EDITOR_RESTYLE_CLICK_SAVE with the selected style, then either
 * saves the image or gates the save.
 */
package restyle

import android.os.Bundle
import app.coroutine.PreferenceHelper
import analytics.Analytics
import androidx.core.os.bundleOf
import navigation.DialogFactory
import ixvelio.app.remove.screen.restyle.RestyleActivity

internal class RestyleClickAction(
    val activity: RestyleActivity,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val bundle = bundleOf("session_id" to "")
                Analytics.getInstance().logEvent("POPUP_BACK_CLICK_OK", bundle)
                activity.finish()
                return
            }

            else -> {
                val str = (activity.viewModel.uiState.value as RestyleUiState).selectedStyle
                val saveBundle = Bundle().apply {
                    putAll(bundleOf(Pair("style_id", str)))
                }
                Analytics.getInstance().logEvent("EDITOR_RESTYLE_CLICK_SAVE", saveBundle)
                // The checks run in order. Premium users save at once. Other users get the daily
                // limit sheet when the restyle counter is exceeded, save if the view model's saved
                // flag is set, and otherwise see the tier picker.
                if (PreferenceHelper.isPremium()) {
                    activity.viewModel.saveImage()
                } else if (activity.viewModel.isCounterExceeded("restyle")) {
                    DialogFactory.showDailyLimitSheet(activity.supportFragmentManager, "restyle")
                } else if (activity.viewModel.saved) {
                    activity.viewModel.saveImage()
                } else {
                    DialogFactory.newTierPickerDialog("restyle")
                        .show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                }
                return
            }
        }
    }
}
