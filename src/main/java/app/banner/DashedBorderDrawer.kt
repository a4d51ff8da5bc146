/*
 * Builds the draw-cache block that paints a dashed rounded rectangle behind a node's content, over
 * the node's whole size. Dash and gap lengths are fixed at 10 px each, and the dashSize argument
 * sets only the corner radius.
 */
package app.banner

import android.graphics.DashPathEffect

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

fun DashedBorderDrawer(
    strokeWidth: Float,
    dashSize: Float,
    color: Color,
): CacheDrawScope.() -> DrawResult = {
    onDrawBehind {
        val effect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        val stroke =
            Stroke(
                width = strokeWidth,
                pathEffect = effect.toComposePathEffect(),
            )
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(dashSize, dashSize),
            style = stroke,
        )
    }
}
