package app.billing

import app.data.model.BillingPlan

/**
 * The note line under a plan's prices: the description the store gives the product (the newer
 * product details first, then the legacy sku); "" when neither has one, so no row is shown.
 */
fun planNoteText(plan: BillingPlan): String =
    plan.product?.description ?: plan.sku?.description ?: ""
