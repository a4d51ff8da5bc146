package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

/**
 * Forwards busy flag changes to the updater, tagged with mode 4.
 */
class ObserveEnhanceFlagCoroutine(private val activity: EnhanceImageActivity) {
    suspend fun observe() {
        activity.viewModel.uiBusy.collect(EnhanceImageUpdater(activity, 4))
    }
}
