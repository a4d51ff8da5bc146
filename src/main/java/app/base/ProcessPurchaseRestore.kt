/*
 * Runs the restore as a suspend function through the view model's subscription repository.
 */
package app.base

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/** Restores purchases: syncs them from Play, then applies the first purchased one to the premium state. */
class ProcessPurchaseRestore(private val viewModel: PremiumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getSubscriptionRepository()
        // Without a billing connection nothing is synced and the premium state stays as it was.
        if (!repository.startConnection()) return
        repository.syncPurchases()
        // Pending purchases are skipped; when none is purchased, null goes to syncPremiumState.
        val purchase = repository.lastPurchases.value.orEmpty().firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        // The purchase is paired with a null plan.
        viewModel.syncPremiumState(purchase?.let { it to null })
    }
}
