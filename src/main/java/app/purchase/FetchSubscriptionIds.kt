/*
 * Asks the repository for subscription product details of configured plans flagged as
 * subscriptions; a plan lacking a product id is sent as an empty string.
 */
package app.purchase

import com.android.billingclient.api.BillingClient
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun fetchSubscriptionIds(
    repository: SubscriptionRepository
) = repository.queryProductDetails(
    BillingClient.ProductType.SUBS,
    FeatureFlags
        .premiumPlans
        .orEmpty()
        .filter(PremiumPlan::isSubscription)
        .map { plan -> plan.productId.orEmpty() }
)
