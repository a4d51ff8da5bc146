/*
 * Collects the view model's event channel as a flow and hands each event to a PurchaseCollector
 * bound to the activity. It suspends until the channel closes or the caller is cancelled.
 */
package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

suspend fun collectPremiumState(
    planActivity: PremiumPlanActivity
) {
    val flow: Flow<*> = planActivity.viewModel.eventChannel.receiveAsFlow()
    return flow.collect(PurchaseCollector(planActivity, 0))
}
