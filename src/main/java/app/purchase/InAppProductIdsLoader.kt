/*
 * Collects the product ids of in-app premium plans from the feature flags and asks the repository
 * for their purchase history under the "inapp" type.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

class InAppProductIdsLoader(
    private val repository: SubscriptionRepository,
) {
    suspend fun load(): Any? {
        val productIds = FeatureFlags.premiumPlans
            .orEmpty()
            .filter { it.isInApp }
            .map { it.productId.orEmpty() }
        return SubscriptionRepository.queryPurchaseHistory(
            repository,
            "inapp",
            productIds,
        )
    }
}
