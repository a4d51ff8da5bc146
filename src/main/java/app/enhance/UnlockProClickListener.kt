/*
 * Acts as a click handler whose action code picks the behaviour. Code 0 closes the activity and 1
 * hides the unlock-pro view. Any other code logs a save click, then logs either the selectable
 * faces or the single selected face. Premium users then get a refresh, and others get a dialog.
 */
package app.enhance

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.coroutine.PreferenceHelper
import navigation.DialogFactory
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class UnlockProClickListener(
    private val activity: EnhanceImageActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // binding!! throws if the activity's binding is null when this runs.
                activity.binding!!.vUnlockPro.visibility = View.GONE
            }

            else -> {
                val bundle = Bundle()
                Analytics.instance().logEvent("EDITOR_ENHANCE_CLICK_SAVE", bundle)

                when(val state= activity.viewModel().state){
                    is NoFace->{
                        // Every selectable face is paired with the same current faceIndex. For
                        // example, ids 4 and 7 with faceIndex 2 give "[4-2,7-2]" after distinct
                        // drops repeated pairs.
                        val set = activity.viewModel().boxesState.flow.value.faces.filter { it.selectable }.map {
                            Pair(it.faceId,activity.viewModel().faceIndex)
                        }
                        Analytics.instance().logEvent("EDITOR_ENHANCE_SAVE_IMAGE", bundleOf("face_models" to set.distinct().joinToString(",", "[", "]") { "${it.first}-${it.second}" }))
                    }
                    is Face->{
                        val faceId =  state.id
                        val model =  activity.viewModel().faceIndex
                        Analytics.instance().logEvent("EDITOR_ENHANCE_SAVE_FACE", bundleOf("face_id" to faceId,"model" to model))
                    }
                }
                // Premium users skip both dialogs and refresh the view model directly.
                if (PreferenceHelper.isPremium()) {
                    activity.viewModel().refresh()
                } else {
                    // When isFeatureAllowed returns true the daily-limit sheet opens; otherwise
                    // the tier picker dialog opens.
                    if (activity.viewModel().isFeatureAllowed("enhance_image")) {
                        DialogFactory.showDailyLimitSheet(
                            activity.supportFragmentManager,
                            "enhance_image",
                            )
                    } else {
                        DialogFactory.newTierPickerDialog(
                            "enhance_image"
                        ).show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                    }
                }
            }
        }
    }
}
