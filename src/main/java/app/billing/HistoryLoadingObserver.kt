/*
 * Passes each loading flag from the repository to a LoadingStateEmitter. collectLatest cancels an
 * emit that has not finished once a newer flag arrives.
 */
package app.billing

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.repository.SubscriptionRepository

class HistoryLoadingObserver(private val repository: SubscriptionRepository, private val viewModel: SubscriptionViewModel) {
    suspend fun run() {
        repository.loading.collectLatest(LoadingStateEmitter(viewModel))
    }
}
