/*
 * Asks the repository for in-app product details of configured plans flagged in-app; a missing
 * product id is sent as an empty string.
 */
package app.purchase

import com.android.billingclient.api.BillingClient
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun fetchInAppIds(
    repository: SubscriptionRepository
) = repository.queryProductDetails(
    BillingClient.ProductType.INAPP,
    FeatureFlags
        .premiumPlans
        .orEmpty()
        .filter(PremiumPlan::isInApp)
        .map { plan -> plan.productId.orEmpty() }
)
