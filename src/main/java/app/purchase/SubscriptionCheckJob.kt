package app.purchase

import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionCheckJob(private val repository: SubscriptionRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (repository.startConnection()) {
                // Both jobs are launched on the repository's scope, not the caller's, and only
                // when the connection succeeds.
                repository.scope.launch(block = RestorePurchasesLambda(repository))
                repository.scope.launch(block = SubscriptionSyncJob(repository))
            }
        } catch (e: Throwable) {
            Logger.instance.record(e)
        }
    }
}
