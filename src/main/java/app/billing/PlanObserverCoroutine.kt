package app.billing

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class PlanObserverCoroutine(private val activity: PremiumPlanActivity) {
    /**
     * This suspends while purchaseStatus keeps emitting, and each value goes to a mode 1
     * PurchaseCollector.
     */
    suspend fun run() {
        activity.viewModel.purchaseStatus.collect(PurchaseCollector(activity, 1))
    }
}
