/*
 * Wraps one call, SubscriptionRepository.startConnection, as a suspend lambda taking a
 * CoroutineScope, so it can be passed to launch.
 */
package data

import ixvelio.app.remove.repository.SubscriptionRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by SubscriptionViewModel.launchPurchase when the billing client is not ready: it
 * connects the client again, so the user's next tap on subscribe can start the purchase.
 * The Continuation argument is the completion slot of the compiled form and is not used.
 */
class ReconnectBillingCoroutine(
    private val repository: SubscriptionRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until startConnection returns; an exception from it ends the launched
        // coroutine.
        repository.startConnection()
    }
}
