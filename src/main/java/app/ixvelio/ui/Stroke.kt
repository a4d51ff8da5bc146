package app.ixvelio.ui

import android.graphics.Path
import android.graphics.PointF

/**
 * One drawing step of a brush stroke, in the pad's content coordinates: a segment between two
 * touch points, or a dot where the finger rested.
 */
sealed class DrawOp

data class LineOp(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float,
) : DrawOp()

data class CircleOp(
    val x: Float,
    val y: Float,
    val radius: Float,
) : DrawOp()

/**
 * One finger-down-to-up stroke on the edit pad. Lasso strokes keep their outline in [path] and
 * [points]; brush strokes keep the segments and dots in [ops], drawn [strokeWidth] wide.
 */
data class Stroke(
    val brushType: BrushType,
    val path: Path = Path(),
    val points: MutableList<PointF> = mutableListOf(),
    val ops: MutableList<DrawOp> = mutableListOf(),
    val strokeWidth: Float = 0f,
)
