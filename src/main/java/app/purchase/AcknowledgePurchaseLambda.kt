package app.purchase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Lambda to acknowledge a purchase
 */
class AcknowledgePurchaseLambda(private val purchaseToken: String?, private val repository: SubscriptionRepository) {
    suspend fun invoke(): Boolean {
        // A null token throws IllegalArgumentException instead of returning false.
        val token = requireNotNull(purchaseToken) { "Purchase token must be set" }

        // Set up acknowledge parameters
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        
        // Get billing client from repository
        val billingClient = repository.billingClient ?: return false
        
        // Wait for the acknowledge result and check if successful
        val result = billingClient.acknowledgePurchase(params)
        // 0 is the billing OK code, and any other code counts as failure. A missing billing client
        // also returns false.
        return result.responseCode == 0
    }
}
