/*
 * Collects the view model's subscription state, keeps only its restoration field and hands each
 * new value to AvailableSaveCountUpdater. collectLatest cancels an update still running when a
 * newer value arrives.
 */
package restoration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * Started once when the restoration view model is built: follows the restoration saves left today
 * (null when no daily limit applies) and writes each new value into the screen state through
 * [AvailableSaveCountUpdater].
 */
class InitializeCoroutine(
    private val viewModel: RestorationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Because of distinctUntilChanged, changes to other subscription fields do not rewrite the
        // save count.
        viewModel.subscriptionState
            .map { it.restoration }
            .distinctUntilChanged()
            .collectLatest(AvailableSaveCountUpdater(viewModel, null) as suspend (Int?) -> Unit)
    }
}
