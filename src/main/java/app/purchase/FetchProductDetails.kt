/*
 * Builds the list of billing plans by querying subscription and in-app details concurrently in the
 * given scope, then pairing each returned product with its configured plan.
 */
package app.purchase

import app.data.model.BillingPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun fetchProductDetails(
    repository: SubscriptionRepository,
    scope: CoroutineScope
): List<BillingPlan> {
    // Null results are dropped; a product whose id matches no configured plan gets index -1, so it
    // sorts before matched ones and is paired with a null plan.
    val detailsList = listOf(
        scope.async {
            fetchSubscriptionIds(repository)
        },
        scope.async {
            fetchInAppIds(repository)
        }
    ).awaitAll().filterNotNull().map { result ->
        val plans = FeatureFlags.premiumPlans.orEmpty()
        // Keep the order in which the plans are configured
        result.productDetailsList.orEmpty().sortedBy { details ->
            plans.indexOfFirst { plan -> plan.productId == details.productId }
        }
    }.flatten().map { productDetails ->
        BillingPlan(
            FeatureFlags.premiumPlans?.find { plan ->
                plan.productId == productDetails.productId
            },
            productDetails, null, 0
        )
    }
    return detailsList
}
