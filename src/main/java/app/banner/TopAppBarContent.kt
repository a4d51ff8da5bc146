/*
 * Fills a top app bar row with a leading element chosen by flags, then a circular surface that
 * calls actionsContent on tap. When navigation is hidden and a badge is wanted, d_2.R receives
 * both colours and both callbacks. In every other case d_2.T receives only showNavigation and
 * onNavigate, so onBackClick and the colours go unused there.
 */
package app.banner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TopAppBarContent(
    private val showNavigation: Boolean,
    private val showBadge: Boolean,
    private val onNavigate: () -> Unit,
    private val containerColor: Color,
    private val contentColor: Color,
    private val onBackClick: () -> Unit,
    private val actionsContent: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (!showNavigation && showBadge) {
            com.bumptech.glide.d_2.R(
                containerColor,
                contentColor,
                onNavigate,
                onBackClick,
            )
        } else {
            com.bumptech.glide.d_2.T(
                showNavigation,
                onNavigate,
            )
        }
        Surface(
            onClick = actionsContent,
            shape = CircleShape,
            color = a1.t_2.c,
            content = HomeTopBarSingletons.actionContent,
        )
    }
}
