/*
 * Lays out the last onboarding page as a column: the title and three value rows at the top, the
 * finish button at the bottom, pushed apart by SpaceBetween. refreshEnabled chooses between a
 * spinner and the button, which share one fixed-height box. ValueRow draws one line of icon and
 * label.
 */
package app.remove.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixvelio.app.remove.R

/**
 * The last onboarding page: what PRO brings, and the button that leaves the onboarding. Until
 * the subscription state and the interstitial are ready (refreshEnabled) a progress indicator
 * stands in for the button, so the user cannot leave before the purchase state is known.
 */
@Composable
fun PagerLast(
    onFinish: () -> Unit,
    refreshEnabled: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The inner column groups the title and the rows, so SpaceBetween treats them as one block
        // set against the button box.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.onboarding_last_title),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            )
            // Each row pairs an icon resource with its string, and the order here is the order on
            // screen.
            ValueRow(R.drawable.ic_pro_value_unlimited_ai, stringResource(R.string.premium_plan_pro_unlimited_ai))
            ValueRow(R.drawable.ic_pro_value_hd, stringResource(R.string.premium_plan_pro_best_quality))
            ValueRow(R.drawable.ic_pro_value_no_ads, stringResource(R.string.premium_plan_pro_no_ads))
        }
        // The box keeps its 56 dp height whatever it shows, so switching from the spinner to the
        // button does not move the content above it.
        Box(modifier = Modifier.height(56.dp), contentAlignment = Alignment.Center) {
            // Drawn only while refreshEnabled is false; once it turns true, the spinner leaves the
            // composition.
            if (!refreshEnabled) {
                CircularProgressIndicator(color = Color.White, modifier = Modifier.size(32.dp))
            }
            // Composed on every pass with visible following refreshEnabled, so showing the button
            // changes only that flag, not the structure.
            OnboardingButton(visible = refreshEnabled, kind = 1, onClick = onFinish)
        }
    }
}

/**
 * Each row fills the width with 8 dp above and below, a 32 dp icon, and the label 12 dp to the
 * icon's right.
 */
@Composable
private fun ValueRow(icon: Int, label: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = label, color = Color.White, fontSize = 16.sp)
    }
}
