/*
 * Runs the repository's purchase sync once in the calling coroutine; SubscriptionCheckJob launches
 * it after a successful connection.
 */
package app.purchase

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionSyncJob(private val repository: SubscriptionRepository) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.syncPurchases()
    }
}
