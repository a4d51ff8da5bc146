package ixvelio.app.remove.screen.home

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import app.banner.HomeNavigator
import app.banner.HomeServiceClickHandler
import app.banner.HomeViewModel
import app.banner.LimitedDeal
import app.banner.LimitedDealPopupContent
import app.banner.PremiumPopup
import app.banner.ServiceModeClickListener
import app.banner.ShowSplashPremiumCoroutine
import app.banner.SuperEraseOnboardingPopup
import app.billing.PremiumEntryMode
import kotlinx.coroutines.CoroutineScope

/**
 * The home hub: HomeViewModel's state drawn by [HomeContent], clicks handed to [navigator], and the
 * popup queue shown one at a time (limited deal, premium, Super Erase onboarding).
 */
@Composable
fun HomeScreen(navigator: HomeNavigator) {
    val activity = navigator.activity
    val viewModel = remember(activity) { activity.getViewModel() as HomeViewModel }
    val state by viewModel.uiState.collectAsState()
    val popupState by viewModel._popupState.collectAsState()

    val onServiceClick = remember(navigator) { ServiceModeClickListener(navigator, navigator.navigator, 1) }
    val onUseCaseClick = remember(navigator) { HomeServiceClickHandler(navigator, 5) }
    HomeContent(
        state = state,
        onServiceClick = { onServiceClick(it.deepLink) },
        onUseCaseClick = { onUseCaseClick(it) },
        onMoreClick = { viewModel.trackHomepageClickMoreService() },
        onProClick = {
            navigator.openPremiumPlan(
                if (state.isLimitedDealAvailable) PremiumEntryMode.LIMITED_DEAL else PremiumEntryMode.NORMAL,
            )
        },
        onSettingsClick = { navigator.openSettingScreen() },
    )

    when (val popup = popupState.popups.firstOrNull()) {
        is LimitedDeal ->
            Dialog(onDismissRequest = { viewModel.dismissCurrentPopup() }) {
                LimitedDealPopupContent(
                    { viewModel.dismissCurrentPopup() },
                    {
                        viewModel.dismissCurrentPopup()
                        navigator.openPremiumPlan(PremiumEntryMode.LIMITED_DEAL)
                    },
                    popup,
                    1,
                ).Content()
            }
        // The premium popup of a first launch that the splash screen asked for.
        is PremiumPopup ->
            LaunchedEffect(popup) {
                @Suppress("UNCHECKED_CAST")
                (ShowSplashPremiumCoroutine(activity, { viewModel.dismissCurrentPopup() }, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        is SuperEraseOnboardingPopup ->
            LaunchedEffect(popup) {
                viewModel.dismissCurrentPopup()
                activity.startActivity(Intent().setClassName(activity, SUPER_ERASE_ONBOARDING_ACTIVITY))
            }
        else -> Unit
    }
}

private const val SUPER_ERASE_ONBOARDING_ACTIVITY =
    "ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity"
