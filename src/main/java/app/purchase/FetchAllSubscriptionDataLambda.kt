/*
 * Starts the subscription-plan load and the in-app product fetch in parallel on the given scope.
 * It waits for both, merges their lists and passes the converted result to
 * repository.handlePurchases.
 */
package app.purchase

import kotlinx.coroutines.awaitAll
import app.util.ProductListConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Lambda to fetch all subscription data
 */
class FetchAllSubscriptionDataLambda(private val scope: CoroutineScope, private val repository: SubscriptionRepository) {
    suspend fun invoke() {
        val deferreds = listOf(
            scope.async { SubsPlansLoader(repository).load() },
            scope.async { FetchInAppProductsLambda(repository).invoke() }
        )
        val plansAndProducts = deferreds.awaitAll().flatten()
        // If both sources return nothing, handlePurchases is skipped entirely.
        if (plansAndProducts.isNotEmpty()) {
            repository.handlePurchases(ProductListConverter.convert(plansAndProducts))
        }
    }
}
