/*
 * Compares SKU details by the index of the first plan whose productId equals the SKU.
 */
package app.purchase

import com.android.billingclient.api.SkuDetails
import ixvelio.app.remove.data.PremiumPlan

/**
 * Orders SKU details as their plans are configured in [plans]; a SKU matching no plan sorts first.
 * [kind] is the caller's selector; 1, the only one used, orders by plan position.
 */
class SkuPlanFilter(private val plans: List<PremiumPlan>, private val kind: Int) : Comparator<SkuDetails> {
    override fun compare(a: SkuDetails, b: SkuDetails): Int =
        position(a).compareTo(position(b))

    /**
     * indexOfFirst gives -1 when no plan matches, so an unknown SKU sorts ahead of the plan at
     * index 0.
     */
    private fun position(details: SkuDetails): Int =
        plans.indexOfFirst { it.productId == details.sku }
}
