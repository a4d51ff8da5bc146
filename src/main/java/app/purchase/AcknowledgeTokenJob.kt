package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Acknowledges the purchase with [token] in the caller's context; true when the store accepted it.
 */
class AcknowledgeTokenJob(private val token: String, private val repository: SubscriptionRepository) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        AcknowledgePurchaseLambda(token, repository).invoke()
}
