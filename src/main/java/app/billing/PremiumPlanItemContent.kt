/*
 * Draws one selectable premium plan card from a BillingPlan. The top row holds the title, with an
 * optional free-trial suffix, and a save badge when the plan is discounted. Below it sit the
 * current price, the struck-through regular price when discounted, and a per-period suffix for
 * plans that are not in-app purchases. A monthly-price hint, an optional note line and bottom
 * spacing follow. The compact flag decides where the monthly hint goes and whether a radio button
 * overlays the card's right end.
 */
package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.data.model.BillingPlan
import theme.ThemeColors
import ixvelio.app.remove.R
import pricing.formatMonthlyPrice
import pricing.formatPeriod

/**
 * selected only changes colours here. compact moves the monthly hint and adds the radio button,
 * which is the only control in this composable that calls onSelect.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PremiumPlanItemContent(
    selected: Boolean,
    compact: Boolean,
    plan: BillingPlan,
    onSelect: (BillingPlan) -> Unit,
) {
    // The Box lets the radio button sit over the right end of the text column instead of sharing a
    // row with it.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // FlowRow moves the save badge onto a new line when the title and badge together are
            // wider than the card.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, top = 12.dp, end = 14.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = if (plan.hasFreeTrial()) {
                        plan.title2 + " + " + stringResource(
                            R.string.premium_plan_subtitle_free_trial_first,
                            formatPeriod(LocalContext.current.resources, plan.trialPeriod)
                        )
                    } else {
                        plan.title2
                    },
                    style = MaterialTheme.typography.titleMedium,
                    color = if (selected) MaterialTheme.colorScheme.primary else ThemeColors.mutedBlue
                )

                // The badge fills the save label with savePercent. Its background is a fixed ARGB
                // colour when selected and slateGrey otherwise.
                if (plan.hasDiscount()) {
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(
                                if (selected) Color(0xFFFF1DC0) else ThemeColors.slateGrey,
                                RoundedCornerShape(4.dp)
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.premium_plan_save_label, plan.savePercent),
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }

            // This is computed once and reused by both the inline and the compact placements. A
            // null result hides the hint in both.
            val pricePerMonthDisplay = formatMonthlyPrice(
                plan.currencyCode,
                plan.priceMicros,
                plan.billingPeriod
            )

            // Bottom alignment lines up the large price with the smaller struck-through price and
            // period text beneath it.
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, top = 2.dp, end = 14.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = plan.currentPriceText,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.primary
                )

                // When discounted, currentPriceText shows the price actually charged and
                // formattedPrice is shown crossed out beside it.
                if (plan.hasDiscount()) {
                    Text(
                        text = plan.formattedPrice,
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.titleSmall.copy(textDecoration = TextDecoration.LineThrough),
                        color = ThemeColors.mutedBlue,
                    )
                }

                // The suffix appears only for non-in-app plans. If formatPeriod returns an empty
                // string, title2 is used instead, giving for example " / Yearly".
                if (!plan.isInApp) {
                    val duration = formatPeriod(LocalContext.current.resources, plan.billingPeriod)
                    Text(
                        text = " / ".plus(duration.ifEmpty { plan.title2 }),
                        style = MaterialTheme.typography.labelMedium,
                        color = ThemeColors.mutedBlue,
                    )
                }

                // The hint is dropped whenever a discount is shown. weight(1f) with TextAlign.End
                // pushes it to the row's right end.
                if (pricePerMonthDisplay != null && !plan.hasDiscount() && !compact) {
                    Text(
                        text = stringResource(
                            R.string.premium_plan_subtitle_monthly_price,
                            pricePerMonthDisplay
                        ),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelMedium,
                        color = ThemeColors.mutedBlue,
                        textAlign = TextAlign.End,
                    )
                }
            }

            // In compact mode the monthly price is shown below the price row instead of beside it.
            if (pricePerMonthDisplay != null && !plan.hasDiscount() && compact) {
                Text(
                    text = stringResource(
                        R.string.premium_plan_subtitle_monthly_price,
                        pricePerMonthDisplay
                    ),
                    modifier = Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = ThemeColors.mutedBlue,
                    textAlign = TextAlign.End,
                )
            }

            // The note line is emitted only when planNoteText returns non-empty text.
            val popularText = planNoteText(plan)

            if (popularText.isNotEmpty()) {
                Text(
                    text = popularText,
                    modifier = Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = ThemeColors.mutedBlue,
                    textAlign = TextAlign.End,
                )
            }

            // The 12dp spacer mirrors the 12dp top padding of the title row.
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Tapping the radio button reports this plan through onSelect. It is vertically centred on
        // the whole card and inset 16dp from the right.
        if (compact) {
            RadioButton(
                selected = selected,
                onClick = { onSelect(plan) },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .size(24.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = ThemeColors.accent,
                    unselectedColor = ThemeColors.slateGrey
                ),
            )
        }
    }
}
