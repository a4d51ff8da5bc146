/*
 * Lays out a premium plan card and a labelled feature switch row in Compose. The card stacks a
 * wrapping title line, a price line, an optional per-month line and an optional note in a
 * full-width column. A small white circle is drawn over the same box at its centre end and runs
 * the given click callback. A discount adds a save badge and a struck-through original price, and
 * it hides the per-month line. The switch row holds no state of its own and reports each toggle to
 * its caller.
 */
package app.dispatch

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.billing.planNoteText
import app.data.model.BillingPlan
import paywall.planIndicatorContent
import pricing.formatMonthlyPrice
import pricing.formatPeriod
import theme.PrimaryTextColor
import theme.SecondaryTextColor

import ixvelio.app.remove.R

// Card content for one premium plan: title with optional trial and save badge, prices and a round button at the end
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PlanCardContent(planCheck: BillingPlan, templateClick: Boolean, onRestore__: () -> Unit) {
    // A Box rather than a Row, so the round indicator sits over the column at its centre end
    // instead of taking its own width.
    Box(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth()) {
            // FlowRow moves the save badge onto a new line when the title and badge do not fit on
            // one.
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 12.dp, end = 14.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The trial suffix needs both templateClick and a free trial on the plan; if
                // either is false, only title2 is shown.
                val title = if (templateClick && planCheck.hasFreeTrial()) {
                    val resources = LocalContext.current.resources
                    val freeTrial = stringResource(
                        R.string.premium_plan_subtitle_free_trial_first,
                        formatPeriod(resources, planCheck.trialPeriod)
                    )
                    // For example, a title2 of Yearly becomes Yearly + followed by the formatted
                    // trial text.
                    planCheck.title2 + " + " + freeTrial
                } else {
                    planCheck.title2
                }
                Text(
                    title,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
                // The badge appears only for discounted plans and puts savePercent into the
                // label's format string.
                if (planCheck.hasDiscount()) {
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(Color(0xFFFF1DC0), RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            stringResource(R.string.premium_plan_save_label, planCheck.savePercent),
                            Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            Row(Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp).fillMaxWidth()) {
                Text(
                    planCheck.currentPriceText,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge
                )
                // The original formattedPrice is shown struck through only beside a discounted
                // current price.
                if (planCheck.hasDiscount()) {
                    Text(
                        planCheck.formattedPrice,
                        Modifier.padding(start = 8.dp),
                        color = SecondaryTextColor,
                        style = MaterialTheme.typography.titleSmall.copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
                // In-app purchases get no period suffix; subscriptions get " / " followed by the
                // formatted billing period.
                if (!planCheck.isInApp) {
                    val resources = LocalContext.current.resources
                    // falls back to the plan title when the period has no readable text
                    val period = formatPeriod(resources, planCheck.billingPeriod).takeIf { it.isNotEmpty() }
                    Text(
                        " / " + (period ?: planCheck.title2),
                        color = SecondaryTextColor,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            // This is computed on every composition, but the per-month line shows only when
            // formatMonthlyPrice returns a value and the plan has no discount.
            val monthlyPrice = formatMonthlyPrice(planCheck.currencyCode, planCheck.priceMicros, planCheck.billingPeriod)
            if (monthlyPrice != null && !planCheck.hasDiscount()) {
                Text(
                    stringResource(R.string.premium_plan_subtitle_monthly_price, monthlyPrice),
                    Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp),
                    color = SecondaryTextColor,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // An empty note adds no line, so plans without one keep the card compact.
            val note = planNoteText(planCheck)
            if (note.isNotEmpty()) {
                Text(
                    note,
                    Modifier.padding(start = 14.dp, top = 2.dp, end = 14.dp),
                    color = SecondaryTextColor,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Gives bottom space under the last visible line.
            Spacer(Modifier.height(12.dp))
        }
        // A fixed 24dp white circle at the centre end; its click runs onRestore__ and
        // planIndicatorContent fills it.
        Surface(
            onClick = onRestore__,
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).size(24.dp),
            shape = CircleShape,
            color = Color.White,
            content = planIndicatorContent
        )
    }
}

// Row with the super eraser icon, a label and a switch
@Composable
fun FeatureSwitchRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The icon is the same for every label and is decorative, so it has no content
        // description.
        Icon(painterResource(R.drawable.ic_pro_value_super_eraser), contentDescription = null)
        // weight(1f) lets the label take the remaining width, which keeps the switch at the row's
        // end.
        Text(
            text,
            Modifier.fillMaxWidth().weight(1f).padding(horizontal = 12.dp),
            color = PrimaryTextColor,
            style = MaterialTheme.typography.bodyMedium
        )
        // The switch only shows the checked value passed in; a toggle just calls onCheckedChange,
        // so the caller must update checked for it to move.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
