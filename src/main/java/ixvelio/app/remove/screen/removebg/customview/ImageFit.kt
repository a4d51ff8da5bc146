/*
 * Sizing and blur helpers for the remove-background screens. fit sets a view's layout size to a
 * box of a given shape, and BlurTransformation softens images loaded through Coil by scaling them
 * down and back up.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.roundToInt

/** Sizing helpers of the remove-background views. */
object ImageFit {
    /**
     * Sizes [view] to the largest box of [aspectRatio] (width / height) inside [maxWidth] x
     * [maxHeight]; [minSize] is the least side it gets.
     */
    fun fit(view: View, aspectRatio: Float, maxWidth: Int, maxHeight: Int, minSize: Float) {
        // An invalid ratio or bounds leave the layout untouched.
        if (aspectRatio <= 0f || maxWidth <= 0 || maxHeight <= 0) return
        var width = maxWidth.toFloat()
        // The full width is tried first. Aspect 0.5 in 1000x1500 gives 1000x2000, which is too
        // tall, so the height becomes 1500 and the width 750.
        var height = width / aspectRatio
        if (height > maxHeight) {
            height = maxHeight.toFloat()
            width = height * aspectRatio
        }
        val params = view.layoutParams
        params.width = max(width, minSize).roundToInt()
        params.height = max(height, minSize).roundToInt()
        view.layoutParams = params
    }
}

/**
 * Coil transformation that blurs by [radius] (0..25): the bitmap is shrunk by that factor and
 * drawn back at full size with filtering, so the larger the radius the softer the picture.
 */
class BlurTransformation(private val radius: Float) : Transformation {
    /**
     * The radius is part of the key, so Coil caches each strength separately.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        if (radius < 1f) return input
        // Radius 10 on a 1000x800 bitmap shrinks it to 100x80 before it is scaled back up. Above
        // 25, the factor stays at 25.
        val factor = radius.coerceAtMost(25f)
        val w = max(1, (input.width / factor).roundToInt())
        val h = max(1, (input.height / factor).roundToInt())
        val small = Bitmap.createScaledBitmap(input, w, h, true)
        val out = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(
            Bitmap.createScaledBitmap(small, input.width, input.height, true), 0f, 0f,
            Paint(Paint.FILTER_BITMAP_FLAG),
        )
        return out
    }
}
