/*
 * Restoring purchases delegates entirely to the repository's refreshPurchases call.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Lambda to restore purchases
 */
class RestorePurchasesLambda(private val repository: SubscriptionRepository) {
    suspend fun invoke() {
        repository.refreshPurchases()
    }
}
