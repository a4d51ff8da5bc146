/*
 * Builds the onboarding pager. It takes the activity's view model, watches its UI state and draws
 * four pages whose content comes from OnboardingPagerContent. A one-time effect runs the purchase
 * and ad work.
 */
package app.remove.onboarding

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The onboarding pager: three before/after demo pages and the last page, whose button waits for
 * the view model's OnboardingPagerState. The view model belongs to the hosting activity.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    val context: Context = LocalContext.current
    // The cast fails when the composition's context is not itself a ComponentActivity, for example
    // a ContextWrapper around one.
    val activity = context as ComponentActivity
    // remember keyed on the activity resolves the view model once per activity, not on every
    // recomposition.
    val viewModel = remember(activity) { activity.getViewModel<OnboardingViewModel>() }
    val uiState by viewModel.uiState.collectAsState()
    val pagerState = rememberPagerState(pageCount = { 4 })
    val scope = rememberCoroutineScope()

    // Once per screen: the ad is shown (or skipped) and the next ads preloaded; its end marks the
    // interstitial as ready.
    LaunchedEffect(viewModel) {
        // LaunchPurchaseEffect builds a suspend block that runs in the effect's scope, so it is
        // cancelled when the screen leaves composition or the view model key changes.
        LaunchPurchaseEffect(viewModel, context)(this)
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize().background(Color.Black),
    ) { index ->
        OnboardingPagerContent(pagerState, uiState, onFinish, scope)(this, index)
    }
}
