/*
 * Follows the stored SaveCounter for as long as the launching coroutine lives, passing each
 * distinct value to SyncUsageCounters for this view model; a newer value cancels an unfinished
 * sync.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.data.SaveCounter

class InitialDataLoader(private val viewModel: PremiumViewModel) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(p1: CoroutineScope) {
        PreferenceHelper.saveCounterFlow()
            .distinctUntilChanged()
            .collectLatest(SyncUsageCounters(viewModel, null) as suspend (SaveCounter) -> Unit)
    }
}
