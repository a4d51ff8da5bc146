/*
 * Emits the given purchases to the repository's lastPurchases, substituting an empty list for null
 * so collectors always receive a list.
 */
package app.purchase

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.repository.SubscriptionRepository

class EmitPurchasesJob(private val repository: SubscriptionRepository, private val purchases: List<Purchase>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.lastPurchases.emit(purchases ?: emptyList())
    }
}
