package app.remove.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.theme.PlanButtonBox
import ixvelio.app.remove.screen.onboarding.OnboardingActivity

class OnboardingComposable(
    private val activity: OnboardingActivity,
    private val index: Int
) {
    // Index 0 renders the onboarding screen itself; any other index wraps it in the app theme.
    @Composable
    fun Content() {
        when (index) {
            0 -> {
                // Keyed on activity so the callback keeps its identity across recompositions and
                // only changes with a new activity.
                val onFinish = remember(activity) { { activity.finishOnboarding() } }
                OnboardingScreen(onFinish = onFinish)
            }
            else -> PlanButtonBox(true) {
                // Non-zero indexes delegate to index 0, so the screen content is defined in one
                // place.
                OnboardingComposable(activity, 0).Content()
            }
        }
    }
}
