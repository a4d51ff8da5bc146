/*
 * Connects HomeViewModel to the home screen inside PlanButtonBox: uiState feeds HomeContent and
 * the sheet, and popupState feeds the popup branch at the end. Click handlers are built once per
 * navigator or view model with remember and reused on every recomposition. The sheet is shown
 * while sheetVisible is true, and the two PopupVisibilityToggle instances share that state object,
 * one built with 1 and the other with 0. Popups are handled only from the head of
 * popupState.popups.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.banner.HomeActionReference
import app.banner.HomeNavigator
import app.banner.HomeServiceClickHandler
import app.banner.HomeViewModel
import app.banner.LimitedDeal
import app.banner.LimitedDealPopupContent
import app.banner.LogServiceLaunchCoroutine
import app.banner.PopupVisibilityToggle
import app.banner.PremiumPopup
import app.banner.ServiceModeClickListener
import app.banner.ShowSplashPremiumCoroutine
import app.banner.SuperEraseOnboardingPopup
import app.billing.PremiumEntryMode
import app.ui.theme.PlanButtonBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home hub: HomeViewModel's state drawn by [HomeContent], clicks handed to [navigator], and the
 * popup queue shown one at a time (limited deal, premium, Super Erase onboarding). The "more" cell
 * opens the more-services sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(navigator: HomeNavigator) = PlanButtonBox(true) {
    val activity = navigator.activity
    // The view model is fetched from the activity once per activity and cast to HomeViewModel.
    val viewModel = remember(activity) { activity.getViewModel() as HomeViewModel }
    val state by viewModel.uiState.collectAsState()
    val popupState by viewModel._popupState.collectAsState()

    // The grid's listener and the sheet's listener further down are the same type and differ only
    // in their last argument, 1 here and 0 there.
    val onServiceClick = remember(navigator) { ServiceModeClickListener(navigator, navigator.navigator, 1) }
    val onUseCaseClick = remember(navigator) { HomeServiceClickHandler(navigator, 5) }
    // This is remembered without a key, so the sheet's open state survives recomposition but not
    // the screen leaving composition.
    val sheetVisible = remember { mutableStateOf(false) }
    val openSheet = remember(viewModel) { PopupVisibilityToggle(viewModel, sheetVisible, 1) }
    val closeSheet = remember(viewModel) { PopupVisibilityToggle(viewModel, sheetVisible, 0) }
    HomeContent(
        state = state,
        onServiceClick = { onServiceClick(it.deepLink) },
        onUseCaseClick = { onUseCaseClick(it) },
        onMoreClick = openSheet,
        onProClick = {
            navigator.openPremiumPlan(
                if (state.isLimitedDealAvailable) PremiumEntryMode.LIMITED_DEAL else PremiumEntryMode.NORMAL,
            )
        },
        onSettingsClick = { navigator.openSettingScreen() },
    )

    // The sheet, its listener and its coroutine scope exist only while sheetVisible is true;
    // closing the sheet cancels that scope, along with any closeBanner call still running in it.
    if (sheetVisible.value) {
        val onSheetServiceClick = remember(navigator) { ServiceModeClickListener(navigator, navigator.navigator, 0) }
        val scope = rememberCoroutineScope()
        ModalBottomSheet(onDismissRequest = closeSheet) {
            // Keyed on Unit inside the sheet content, this runs once each time the sheet opens.
            LaunchedEffect(Unit) {
                @Suppress("UNCHECKED_CAST")
                (LogServiceLaunchCoroutine(navigator.navigator, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            // closeBanner is a suspend call, so the banner's close tap launches it in the sheet's
            // scope.
            HomeBottomSheetBody(
                state = state,
                tracker = navigator.navigator,
                onCloseBanner = { scope.launch { viewModel.closeBanner() } },
                onOpenMagicCut = HomeActionReference(navigator, 0),
                onSelect = { onSheetServiceClick(it.deepLink) },
            )
        }
    }

    // Only the first queued popup is handled in each composition; every branch calls
    // dismissCurrentPopup, and the buy path calls it before opening the premium plan.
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
                // Keyed on the popup, the splash premium flow runs once per popup instance and
                // gets dismissCurrentPopup as its callback.
                @Suppress("UNCHECKED_CAST")
                (ShowSplashPremiumCoroutine(activity, { viewModel.dismissCurrentPopup() }, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        is SuperEraseOnboardingPopup ->
            LaunchedEffect(popup) {
                // The popup is dismissed before the onboarding activity starts, and the effect's
                // key keeps a recomposition from starting it twice.
                viewModel.dismissCurrentPopup()
                activity.startActivity(Intent().setClassName(activity, SUPER_ERASE_ONBOARDING_ACTIVITY))
            }
        else -> Unit
    }
}

private const val SUPER_ERASE_ONBOARDING_ACTIVITY =
    "ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity"
