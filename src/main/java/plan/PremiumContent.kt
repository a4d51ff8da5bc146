/*
 * Draws the premium plan screen in Compose from two flows of the host's view model. The UI state
 * supplies the plans, the selection, the trial toggle and the subscription, and the purchase
 * status drives a progress overlay and a failure dialog. Taps go back to the view model through
 * selector and click-action objects, and the trial toggle writes straight into the UI state flow,
 * whose new value recomposes the screen. ProHeader draws the title and feature list, and PlanBox
 * frames each plan card.
 */
package plan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.BillingPlanSelector
import app.billing.PremiumEntryMode
import app.billing.PremiumEvent
import app.billing.PremiumPlanClickAction
import app.billing.PremiumPlanItemContent
import app.billing.UiState
import app.billing.copy
import app.data.model.BillingPlan
import app.dispatch.PlanCardContent
import app.ui.theme.PlanButtonBox
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.flow.update

/**
 * The premium plan screen, shown by PremiumPlanActivity: what PRO gives, the plans Play offers
 * (from the view model's UI state), subscribe, restore purchase, terms, and close. It reads the
 * host activity's SubscriptionViewModel. With no plans loaded (billing unavailable), the list is
 * empty and subscribe is disabled.
 */
@Composable
fun PremiumContent() {
    // The screen only works when PremiumPlanActivity hosts it; under any other context this cast
    // throws ClassCastException.
    val activity = LocalContext.current as PremiumPlanActivity
    val viewModel = activity.viewModel
    // collectAsState recomposes the screen whenever either flow emits a new value.
    val state by viewModel.uiState.collectAsState()
    val status by viewModel.purchaseStatus.collectAsState()

    PlanButtonBox(false) {
        // The column and the status layers are siblings in one Box, so the overlay, composed
        // later, is drawn on top of the plans.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .safeDrawingPadding()
        ) {
            // Scrolls vertically so every plan card stays reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Close (PremiumPlanClickAction kind 1).
                    TextButton(onClick = { PremiumPlanClickAction(activity, 1).invoke() }) {
                        Text(text = "✕", color = MaterialTheme.colorScheme.onBackground)
                    }
                }
                ProHeader(state)
                Spacer(modifier = Modifier.height(16.dp))
                // The trial is part of the purchase unless the toggle is shown and turned off.
                val withTrial = !(state.toggleFreeTrialEnabled && !state.switchOn)
                // The promoted plan (the first discounted one, else the first) in its own card.
                state.promotedBillingPlan?.let { plan ->
                    val onSelect = { BillingPlanSelector(viewModel, 0).invoke(plan) }
                    // A card counts as selected when it equals the state's selected plan. The
                    // frame and the card content share one onSelect, so tapping either one selects
                    // the promoted plan.
                    PlanBox(selected = plan == state.selectedBillingPlan, onSelect = onSelect) {
                        PlanCardContent(plan, withTrial, onSelect)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Each entry is cast to BillingPlan, so the list must hold only plans; a null list
                // draws no cards.
                state.billingPlans?.forEach { item ->
                    val plan = item as BillingPlan
                    val selected = plan == state.selectedBillingPlan
                    val onSelect = { BillingPlanSelector(viewModel, 0).invoke(plan) }
                    PlanBox(selected = selected, onSelect = onSelect) {
                        PremiumPlanItemContent(selected, true, plan) { onSelect() }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Read once per composition and shared by the toggle, the subscribe button and the
                // button's label.
                val selected = state.selectedBillingPlan
                // The trial toggle only shows when the remote config asks for it and the plan has
                // a trial; turned off, the purchase uses the base offer without the trial.
                if (state.toggleFreeTrialEnabled && selected != null) {
                    // The label takes the row's spare width through weight, which leaves the
                    // switch at its natural size at the end.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.premium_plan_subtitle_free_trial_first, selected.trialPeriod.orEmpty()),
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                        // update swaps in a copy with the new switchOn. That state comes back
                        // through collectAsState, which flips the switch, changes the button label
                        // and alters useBaseOffer.
                        Switch(
                            checked = state.switchOn,
                            onCheckedChange = { on -> viewModel.uiState.update { it.copy(switchOn = on) } },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // A missing subscription counts as not PRO.
                val isPro = state.subscription?.isPro == true
                // Enabled only when a plan is selected and there is no PRO subscription. onClick
                // repeats the null check because the lambda captures selected as nullable.
                Button(
                    onClick = {
                        if (selected != null) {
                            val useBaseOffer = state.toggleFreeTrialEnabled && !state.switchOn
                            // useBaseOffer is always the opposite of withTrial. With the toggle
                            // shown and switched off it is true, so the base offer without the
                            // trial is bought. With the toggle hidden it is false, whatever the
                            // switch says.
                            viewModel.launchPurchase(activity, selected, useBaseOffer)
                        }
                    },
                    enabled = selected != null && !isPro,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The trial wording needs both a plan with a free trial and withTrial being
                    // true. A trial plan with the toggle shown but switched off gets the plain
                    // subscribe text.
                    Text(
                        text = stringResource(
                            if (selected?.hasFreeTrial() == true && !(state.toggleFreeTrialEnabled && !state.switchOn))
                                R.string.premium_plan_subscribe_button_with_trial
                            else R.string.premium_plan_subscribe_button
                        )
                    )
                }
                Text(
                    text = stringResource(R.string.premium_plan_prompt_cancel_anytime),
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                // SpaceBetween places restore at the left edge and terms at the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Restore purchase (kind 3) and terms (kind 2).
                    TextButton(onClick = { PremiumPlanClickAction(activity, 3).invoke() }) {
                        Text(text = stringResource(R.string.premium_plan_restore_purchase))
                    }
                    TextButton(onClick = { PremiumPlanClickAction(activity, 2).invoke() }) {
                        Text(text = stringResource(R.string.premium_plan_terms_and_policy))
                    }
                }
            }

            // Loading and purchase processing both draw a darkened full-screen layer with a
            // centred spinner over the plans.
            if (status == PremiumEvent.ShowLoading || status == PremiumEvent.PurchaseProcessing) {
                Box(
                    modifier = Modifier.fillMaxSize().background(Color(0x88000000)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
            // The dialog stays composed while the status is PurchaseFailed. Both OK and an outside
            // dismissal set HideLoading, which removes the dialog on the next recomposition.
            if (status == PremiumEvent.PurchaseFailed) {
                // OK returns to the plans so the user can try again.
                val dismiss = { viewModel.purchaseStatus.value = PremiumEvent.HideLoading }
                AlertDialog(
                    onDismissRequest = dismiss,
                    confirmButton = { TextButton(onClick = dismiss) { Text(text = "OK") } },
                    title = { Text(text = stringResource(R.string.popup_purchase_failed_title)) },
                    text = { Text(text = stringResource(R.string.popup_purchase_failed_body)) },
                )
            }
        }
    }
}

@Composable
private fun ProHeader(state: UiState) {
    // The title switches to the purchased wording for PRO users.
    val isPro = state.subscription?.isPro == true
    Text(
        text = stringResource(if (isPro) R.string.premium_plan_purchased_title else R.string.premium_plan_label_pro),
        style = MaterialTheme.typography.headlineMedium,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onBackground,
    )
    // The limited deal shows when it ends.
    val expiry = state.limitedDealExpiryDate
    // The expiry line needs both the limited-deal entry mode and a non-empty date, and that date
    // is formatted into the string.
    if (state.screenMode == PremiumEntryMode.LIMITED_DEAL && !expiry.isNullOrEmpty()) {
        Text(
            text = stringResource(R.string.popup_limited_deal_to_expiration_date, expiry),
            color = MaterialTheme.colorScheme.primary,
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Three fixed feature rows, each starting with a check mark.
    listOf(
        R.string.premium_plan_pro_unlimited_ai,
        R.string.premium_plan_pro_best_quality,
        R.string.premium_plan_pro_no_ads,
    ).forEach { res ->
        Text(
            text = "✓  " + stringResource(res),
            modifier = Modifier.padding(vertical = 4.dp),
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/** A plan card's frame: the primary colour marks the selected plan, and a tap selects it. */
@Composable
private fun PlanBox(selected: Boolean, onSelect: () -> Unit, content: @Composable () -> Unit) {
    // Unselected cards keep a fixed grey border, so every card is outlined.
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else Color(0xFF5A5D7A)
    // The border follows the 12 dp rounded shape, and clickable makes the whole framed area one
    // tap target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, borderColor, RoundedCornerShape(12.dp))
            .clickable(onClick = onSelect),
    ) {
        content()
    }
}
