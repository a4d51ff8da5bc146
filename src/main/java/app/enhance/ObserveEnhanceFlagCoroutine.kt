/*
 * A coroutine body that collects the view model's busy flag, passing each value to
 * EnhanceImageUpdater with code 4, until its scope is cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveEnhanceFlagCoroutine(
    private val activity: EnhanceImageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiBusy.collect(EnhanceImageUpdater(activity, 4))
    }
}
