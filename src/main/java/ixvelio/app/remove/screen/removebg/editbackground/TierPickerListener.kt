/*
 * Tier-picker callback for the change-background screen. The Pro choice starts the premium-plan
 * screen by class name with a feature extra, through the fragment's colorPickerLauncher, so the
 * result returns to the fragment. The Standard choice shows a rewarded ad and passes whether it
 * was watched to EditBackgroundCallbacks.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Intent
import popup.TierSelectListener

/**
 * The save tier the user picked on change background ([kind] 0): Pro opens the premium plans (a
 * purchase then saves, EditBackgroundResultCallback kind 1); Standard plays a rewarded ad, and the
 * photo is saved only when it was watched to the end (EditBackgroundCallbacks kind 2).
 */
internal class TierPickerListener(
    private val fragment: EditBackgroundFragment,
    @Suppress("unused") private val kind: Int,
) : TierSelectListener {
    override fun onProTierSelected() {
        val intent = Intent().setClassName(fragment.requireContext(), PREMIUM_ACTIVITY)
        intent.putExtra("FEATURE", "remove_background")
        fragment.colorPickerLauncher.launch(intent)
    }

    override fun onStandardTierSelected() {
        // Without an attached activity no ad can be shown, so the choice is dropped.
        val activity = fragment.activity ?: return
        fragment.dependencies.adsController.showAd(activity) { watched -> EditBackgroundCallbacks(fragment, 2).invoke(watched) }
    }

    private companion object {
        const val PREMIUM_ACTIVITY = "ixvelio.app.remove.screen.premium.PremiumPlanActivity"
    }
}
