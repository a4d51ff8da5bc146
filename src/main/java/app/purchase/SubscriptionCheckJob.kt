/*
 * Connects the billing repository and, only when startConnection reports success, launches
 * purchase restore and purchase sync as two independent coroutines in the repository's scope.
 * Neither is awaited, and errors thrown while connecting or launching are logged.
 */
package app.purchase

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionCheckJob(private val repository: SubscriptionRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (repository.startConnection()) {
                repository.scope.launch { RestorePurchasesLambda(repository).invoke() }
                repository.scope.launch(block = SubscriptionSyncJob(repository))
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
