package restyle

import android.os.Bundle
import app.coroutine.PreferenceHelper
import analytics.Analytics
import logging2.DialogFactory
import r9.BundleUtils
import ixvelio.app.remove.screen.restyle.RestyleActivity

internal class RestyleClickAction(
    val activity: RestyleActivity,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Kind 0 confirms leaving and finishes the activity. Any other kind handles the save
        // click.
        when (kind) {
            0 -> {
                val bundle = BundleUtils.create("session_id", "")
                Analytics.getInstance().a.zzy("POPUP_BACK_CLICK_OK", bundle)
                activity.finish()
                return
            }

            else -> {
                // The selected style is logged with the save event before any branch runs.
                val str = activity.viewModel.uiState.value.selectedStyle
                val saveBundle = Bundle().apply {
                    putAll(com.bumptech.glide.d_2.h0(Pair("style_id", str)))
                }
                Analytics.getInstance().a.zzy("EDITOR_RESTYLE_CLICK_SAVE", saveBundle)
                // The order matters. Premium saves directly, and a limited feature shows the
                // dialog even if the image is already saved. Unsaved images get the service
                // fragment.
                if (PreferenceHelper.isPremium()) {
                    activity.viewModel.saveImage()
                } else if (activity.viewModel.isFeatureLimited("restyle")) {
                    DialogFactory.showServiceDialog(activity.supportFragmentManager, "restyle")
                } else if (activity.viewModel.isSaved) {
                    activity.viewModel.saveImage()
                } else {
                    DialogFactory.createServiceFragment("restyle")
                        .show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                }
                return
            }
        }
    }
}
