/*
 * Converts the dp sizes to pixels with the current density and attaches the dashed-border drawer
 * as a cached draw modifier. The drawer is remembered on the pixel sizes and the colour, so it is
 * rebuilt only when one of them changes, for example after a density change.
 */
package app.banner

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun DashedBorderModifier(
    strokeWidth: Dp,
    dashSize: Dp,
    color: Color,
) = Modifier.composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val dashSizePx = with(density) { dashSize.toPx() }
    val onBuildDrawCache =
        remember(strokeWidthPx, dashSizePx, color) {
            DashedBorderDrawer(strokeWidthPx, dashSizePx, color)
        }
    this.then(Modifier.drawWithCache(onBuildDrawCache))
}
