/*
 * Acknowledges a batch of billing purchases. It raises the repository's loading flag while any
 * purchase is unacknowledged, then acknowledges each such purchase on the IO dispatcher and starts
 * tracking for each success. It syncs purchases once if any acknowledgement succeeded. Finally it
 * clears loading and emits the whole batch to lastPurchases.
 */
package app.purchase

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Job to acknowledge purchases.
 */
class AcknowledgePurchasesJob(private val repository2: SubscriptionRepository, private val purchases: List<Purchase>) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        var shouldSync = false
        val loadingFlow = repository2.loading

        // Loading while any purchase is still unacknowledged
        while (true) {
            val state = loadingFlow.value
            // A purchase whose JSON lacks the acknowledged field counts as acknowledged, so it
            // neither sets loading nor is acknowledged below. The compareAndSet loop retries until
            // the write lands on the value just read.
            if (loadingFlow.compareAndSet(state, purchases.any { p -> !JSONObject(p.originalJson).optBoolean("acknowledged", true) })) {
                break
            }
        }

        purchases.filter { p ->
            !JSONObject(p.originalJson).optBoolean("acknowledged", true)
        }.forEach { purchase ->
            val json = JSONObject(purchase.originalJson)
            // Prefers the token field and falls back to purchaseToken when token is absent.
            val token = json.optString("token", json.optString("purchaseToken"))
            if (withContext(Dispatchers.IO, AcknowledgeTokenJob(token, repository2))) {
                shouldSync = true
                val productId = purchase.products.firstOrNull() ?: ""
                // Tracking runs in the repository's own scope and is not awaited. A purchase with
                // no products is tracked under an empty id.
                repository2.scope.launch(Dispatchers.IO, block = TrackPurchaseJob(productId, repository2))
            }
        }

        if (shouldSync) {
            repository2.syncPurchases()
        }

        // Loading is cleared even when nothing needed acknowledging, and before the emit below.
        while (true) {
            val state = loadingFlow.value
            if (loadingFlow.compareAndSet(state, false)) {
                break
            }
        }

        repository2.lastPurchases.emit(purchases)
    }
}
