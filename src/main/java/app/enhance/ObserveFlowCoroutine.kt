package app.enhance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlin.coroutines.Continuation

class ObserveFlowCoroutine(
    private val activity: EnhanceImageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The enhance saves left today; repeated equal values are dropped so the collector only
        // runs on real changes.
        val flow = activity.viewModel.subscriptionState.map { it.enhanceImage }.distinctUntilChanged()
        // collectLatest cancels the running collector when a newer value arrives.
        @Suppress("UNCHECKED_CAST")
        flow.collectLatest(EnhanceCounterCollector(activity, null) as suspend (Int?) -> Unit)
    }
}
