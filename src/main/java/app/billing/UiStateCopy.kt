package app.billing

import app.data.model.BillingPlan

/**
 * Kotlin form of UiState's data-class copy: every field not named keeps its value, e.g.
 * `state.copy(selectedBillingPlan = plan)`. UiState is a Java class, so its callers in Kotlin
 * (BillingPlanSelector, PremiumPlanActivity) reach its copy through this function.
 */
fun UiState.copy(
    billingPlans: List<BillingPlan>? = this.billingPlans as List<BillingPlan>?,
    subscription: Subscription? = this.subscription,
    screenMode: PremiumEntryMode = this.screenMode,
    promotedBillingPlan: BillingPlan? = this.promotedBillingPlan,
    selectedBillingPlan: BillingPlan? = this.selectedBillingPlan,
    toggleFreeTrialEnabled: Boolean = this.toggleFreeTrialEnabled,
    switchOn: Boolean = this.switchOn,
    startCountdownMillis: Long = this.startCountdownMillis,
    durationMillis: Long = this.durationMillis,
    limitedDealExpiryDate: String? = this.limitedDealExpiryDate,
): UiState = UiState(
    billingPlans,
    subscription,
    screenMode,
    promotedBillingPlan,
    selectedBillingPlan,
    toggleFreeTrialEnabled,
    switchOn,
    startCountdownMillis,
    durationMillis,
    limitedDealExpiryDate,
)
