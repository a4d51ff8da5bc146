/*
 * Collects uiProgress with one EnhanceImageUpdater tagged 0. The same updater class serves the
 * faces stream (1) and the after-image stream (2), and the tag tells them apart. The completion
 * argument is never read.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Forwards the before image (the picked image) to the activity's updater, tagged with mode 0. */
class ObserveBeforeImageCoroutine(
    private val activity: EnhanceImageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiProgress.collect(EnhanceImageUpdater(activity, 0))
    }
}
