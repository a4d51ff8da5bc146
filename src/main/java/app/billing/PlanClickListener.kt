/*
 * A click listener that passes a tap on to the sheet's view model as the purchase of the plan it
 * was given.
 */
package app.billing

import android.view.View
import app.data.model.BillingPlan

/**
 * The buy button of the Super Erase sheet (kind 9): starts the purchase of the promoted plan with
 * its introductory offer, if it has one.
 */
class PlanClickListener(
    private val kind: Int,
    private val plan: BillingPlan,
    private val sheet: SuperEraseBottomSheet,
) : View.OnClickListener {
    /**
     * Runs at click time, so the sheet must still be attached; requireActivity throws otherwise.
     */
    override fun onClick(view: View) {
        sheet.getViewModel().launchPurchase(sheet.requireActivity(), plan, false)
    }
}
