package app.remove.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

/** An onboarding button ([kind] 0 "Next", 1 "Get started") that fades in while [visible]. */
@Composable
internal fun OnboardingButton(visible: Boolean, kind: Int, onClick: () -> Unit) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        AnimatedVisibilityContent(kind, onClick)(this)
    }
}
