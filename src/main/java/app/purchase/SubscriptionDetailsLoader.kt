/*
 * Builds billing plans from two loaders that run concurrently in the given scope. Each loader's
 * SKU details are sorted against the premium plan flags. Each SKU is then paired with the flag
 * plan that has the same product id.
 */
package app.purchase

import app.data.model.BillingPlan
import com.android.billingclient.api.SkuDetailsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionDetailsLoader(
    private val repository: SubscriptionRepository,
) {
    suspend fun load(scope: CoroutineScope): List<BillingPlan> {
        val deferredList = listOf(
            scope.async { SubsPurchasesLoader(repository).load() },
            scope.async { InAppProductIdsLoader(repository).load() },
        )

        val awaitAll = deferredList.awaitAll()
        // Null results are dropped, and any remaining result must be a SkuDetailsResult or the
        // cast throws.
        val skuLists = awaitAll.filterNotNull()
            .map { list ->
                val skus = FeatureFlags.premiumPlans.orEmpty()
                val details = (list as SkuDetailsResult).skuDetailsList.orEmpty()
                details.sortedWith(SkuPlanFilter(skus, 1))
            }
            .flatten()

        // A SKU with no flag plan of the same product id gets a null plan.
        return skuLists.map { sku ->
            val plan = FeatureFlags.premiumPlans?.firstOrNull { it.productId == sku.sku }
            BillingPlan(
                plan, null,
                sku, 0,
            )
        }
    }
}
