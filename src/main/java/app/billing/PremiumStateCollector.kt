package app.billing

import flows.FlowCollectable
import flowutil.FlowUtils
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

suspend fun collectPremiumState(
    planActivity: PremiumPlanActivity
) {
    // Each new state goes to PurchaseCollector; the collection runs until the calling coroutine is
    // cancelled.
    val flow: FlowCollectable = FlowUtils.asFlow(planActivity.viewModel.uiState)
    return flow.collect(PurchaseCollector(planActivity, 0))
}
