/*
 * Runs as a suspend function of a scope and logs one PREMIUM_PLAN_PURCHASED analytics event that
 * carries the product id.
 */
package app.purchase

import analytics.Analytics
import android.os.Bundle
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Records an acknowledged purchase of [productId], the success counterpart of the
 * PREMIUM_PLAN_PURCHASED_FAILED event that the repository logs.
 */
class TrackPurchaseJob(private val productId: String, private val repository: SubscriptionRepository) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Each call logs a new event, so invoking the job twice records the purchase twice.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        bundle.putString("product_id", productId)
        Analytics.getInstance().logEvent("PREMIUM_PLAN_PURCHASED", bundle)
    }
}
