package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

/**
 * Forwards every enhance state to the activity's updater, tagged with mode 3.
 */
class ObserveEnhanceStateCoroutine(private val activity: EnhanceImageActivity) {
    suspend fun observe() {
        activity.viewModel.uiEnhance.collect(EnhanceImageUpdater(activity, 3))
    }
}
