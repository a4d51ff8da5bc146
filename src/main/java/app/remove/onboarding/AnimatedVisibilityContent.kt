/*
 * Wraps an onboarding button as a callable that draws a rounded, translucent white surface and
 * forwards clicks to the stored callback. The animation scope passed in is not read; only the
 * integer kind decides what is drawn.
 */
package app.remove.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class AnimatedVisibilityContent(
    private val kind: Int,
    private val onClick: () -> Unit
) {
    // Both kinds draw the same clickable surface and differ only in their content.
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Kind 0 picks the primary content; every other value, negative ones included, falls to
        // the secondary content.
        when (kind) {
            0 -> Surface(
                onClick = onClick,
                shape = RoundedCornerShape(16),
                color = Color.White.copy(alpha = 0.2f),
                content = OnboardingButtonContents.primary
            )
            else -> Surface(
                onClick = onClick,
                shape = RoundedCornerShape(16),
                color = Color.White.copy(alpha = 0.2f),
                content = OnboardingButtonContents.secondary
            )
        }
    }
}
