package app.billing

import kotlinx.coroutines.delay
import app.data.model.BillingPlan

// Reports the plan first, then waits briefly before running the follow-up action.
private suspend fun DelayedInvokeCoroutine(
    content: (BillingPlan) -> Unit,
    plan: BillingPlan,
    onLoadingAction: () -> Unit,
) {
    content(plan)
    // The plan callback runs first, then the follow-up action runs half a second later; cancelling
    // the coroutine during the delay skips it.
    delay(500L)
    onLoadingAction()
}
