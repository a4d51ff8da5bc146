/*
 * Composable that accepts the screen's UiState plus back, legal-link and purchase callbacks. As
 * shown, its body draws nothing and invokes none of them.
 */
package app.billing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.model.BillingPlan

@Composable
internal fun PremiumPlanWrapper(
    state: UiState,
    topBar: @Composable () -> Unit = {},
    backPress: () -> Unit,
    tosClickCallback: () -> Unit,
    ppClickCallback: () -> Unit,
    restorePurchase: (BillingPlan) -> Unit,
    purchaseComplete: (BillingPlan) -> Unit,
    modifier: Modifier = Modifier
) {
}
