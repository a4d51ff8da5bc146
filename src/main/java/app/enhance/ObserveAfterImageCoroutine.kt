/*
 * Collects uiBitmapResult with one EnhanceImageUpdater. The mode number lets that shared updater
 * class tell this stream apart from the before image (0) and the faces (1). The completion
 * argument is never read.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Forwards the enhanced image shown to the activity's updater, tagged with mode 2. */
class ObserveAfterImageCoroutine(
    private val activity: EnhanceImageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiBitmapResult.collect(EnhanceImageUpdater(activity, 2))
    }
}
