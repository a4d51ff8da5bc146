/*
 * Refreshes the bottom sheet's purchase button, subtitle and price text from each UiState's
 * promoted plan, and dismisses the sheet once the subscription is pro. When there is no promoted
 * plan, all labels stay as they were, but the pro check still runs. In each label, the in-app
 * check comes before the free-trial check.
 */
package app.billing

import pricing.formatPeriod
import java.util.Locale
import ixvelio.app.remove.R

class PlanLabelUpdater(private val sheet: SuperEraseBottomSheet) : suspend (UiState) -> Unit {
    override suspend fun invoke(planState: UiState) {
        val plan = planState.promotedBillingPlan

        if (plan != null) {
            val binding = sheet.getBinding()

            // Because isInApp is checked first, an in-app plan that also reports a trial still
            // gets the purchase label.
            binding.purchaseButton.text = when {
                plan.isInApp() -> sheet.getString(R.string.premium_plan_purchase_button)
                plan.hasFreeTrial() -> sheet.getString(R.string.premium_plan_subscribe_button_with_trial)
                else -> sheet.getString(R.string.premium_plan_subscribe_button)
            }

            // A new listener bound to the current plan replaces the previous one on each state, so
            // a click always acts on the latest promoted plan.
            binding.purchaseButton.setOnClickListener(
                PlanClickListener(9, plan, sheet)
            )

            binding.subtitle.text = when {
                plan.isInApp() -> sheet.getString(R.string.premium_plan_subtitle_one_time_purchase)
                else -> sheet.getString(R.string.premium_plan_prompt_cancel_anytime)
            }

            // Without a trial, the text is price then period, such as "X / <period>". It falls
            // back to getTitle2 when formatPeriod returns an empty string.
            binding.priceText.text = when {
                plan.isInApp() -> plan.getCurrentPriceText()
                // The second argument lowercases only the first letter of the title, so a title
                // "Yearly" becomes "yearly" after the formatted price.
                plan.hasFreeTrial() -> sheet.getString(
                    R.string.premium_plan_prompt_free_trial,
                    formatPeriod(sheet.getResources(), plan.getTrialPeriod()),
                    "${plan.getFormattedPrice()} ${
                        plan.getTitle2().replaceFirstChar {
                            it.lowercase(Locale.getDefault())
                        }
                    }"
                )

                else -> "${plan.getCurrentPriceText()} / ${
                    formatPeriod(sheet.getResources(),
                        plan.getCurrentBillingPeriod())
                        .takeIf { it.isNotEmpty() } ?: plan.getTitle2()
                }"
            }
        }

        // This check runs even when no plan is promoted. dismissAllowingStateLoss lets the
        // dismissal go through after the fragment's state has been saved.
        planState.subscription?.takeIf {
            it.isPro
        }?.let {
            sheet.dismissAllowingStateLoss()
        }
    }
}
