/*
 * Fetches product details from the repository for the "inapp" product type.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

class FetchInAppProductsLambda(private val repository: SubscriptionRepository) {
    suspend fun invoke() = repository.fetchSubscriptionDetails("inapp")
}
