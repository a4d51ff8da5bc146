/*
 * Collects the product ids of subscription plans from FeatureFlags and asks the repository for the
 * purchase history of type subs.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * The subscription counterpart of [InAppProductIdsLoader]: legacy SKU details for the plans
 * configured as subscriptions.
 */
class SubsPurchasesLoader(
    private val repository: SubscriptionRepository,
) {
    suspend fun load(): Any? {
        // A null plan list gives an empty id list.
        val productIds = FeatureFlags.premiumPlans
            .orEmpty()
            .filter { it.isSubscription }
            .map { it.productId.orEmpty() }
        return SubscriptionRepository.queryPurchaseHistory(repository, "subs", productIds)
    }
}
