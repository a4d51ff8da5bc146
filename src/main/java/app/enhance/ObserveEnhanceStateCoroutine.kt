/*
 * A coroutine body that collects the view model's enhance state, passing each value to
 * EnhanceImageUpdater with code 3, until its scope is cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveEnhanceStateCoroutine(
    private val activity: EnhanceImageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiEnhance.collect(EnhanceImageUpdater(activity, 3))
    }
}
