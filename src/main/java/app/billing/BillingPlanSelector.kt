/*
 * Handles a tap on a billing plan by logging the PREMIUM_PLAN_SELECT_PRODUCT analytics event with
 * the plan's SKU as product_id, then writing the plan into the view model's uiState. Mode 0
 * changes only selectedBillingPlan. Any other mode also makes the plan the promoted one and
 * recomputes toggleFreeTrialEnabled, so the two modes differ only in how much of the state they
 * touch.
 */
package app.billing

import analytics.Analytics
import android.os.Bundle
import androidx.core.os.bundleOf
import app.purchase.FeatureFlags
import kotlinx.coroutines.flow.update
import app.data.model.BillingPlan

class BillingPlanSelector(
    private val viewModel: SubscriptionViewModel,
    val mode: Int,
) : Function1<BillingPlan, Unit> {
    override fun invoke(plan: BillingPlan) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putAll(bundleOf("product_id" to plan.getSkuId()))
                Analytics.getInstance().logEvent("PREMIUM_PLAN_SELECT_PRODUCT", bundle)

                // update reapplies the copy if another writer changes uiState at the same moment,
                // so no concurrent change is lost.
                viewModel.uiState.update { it.copy(selectedBillingPlan = plan) }
            }

            else -> {
                val bundle = Bundle()
                bundle.putAll(bundleOf("product_id" to plan.getSkuId()))
                Analytics.getInstance().logEvent("PREMIUM_PLAN_SELECT_PRODUCT", bundle)

                // This is true only when the onboarding config exists, its showToggle is true and
                // the plan has a trial; a null config or a plan without a trial gives false.
                val toggleFreeTrialEnabled =
                    FeatureFlags.getOnboardingPlanConfig()?.showToggle == true && plan.hasFreeTrial()
                viewModel.uiState.update {
                    it.copy(
                        promotedBillingPlan = plan,
                        selectedBillingPlan = plan,
                        toggleFreeTrialEnabled = toggleFreeTrialEnabled
                    )
                }
            }
        }
    }
}
