/*
 * Hands only the first purchase-and-plan pair to syncPremiumState; first() throws on an empty
 * list.
 */
package app.base

import app.data.model.BillingPlan
import com.android.billingclient.api.Purchase

internal class ItemListLoader(
    private val viewModel: PremiumViewModel,
    private val items: List<Pair<Purchase, BillingPlan>>
) {
    suspend fun load() {
        viewModel.syncPremiumState(items.first())
    }
}
