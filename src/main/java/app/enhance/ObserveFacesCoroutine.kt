/*
 * Collects uiAdditionBoxes with one EnhanceImageUpdater tagged 1. The same updater class serves
 * the before-image stream (0) and the after-image stream (2). The completion argument is never
 * read.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Forwards the detected faces and model count to the activity's updater, tagged with mode 1. */
class ObserveFacesCoroutine(
    private val activity: EnhanceImageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiAdditionBoxes.collect(EnhanceImageUpdater(activity, 1))
    }
}
