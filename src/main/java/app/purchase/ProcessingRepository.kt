/*
 * Blurs a bitmap in place by shrinking a copy of it and stretching that copy back over the cleared
 * original.
 */
package app.purchase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import kotlin.math.roundToInt

/** The image-processing repository of the background tools (a Koin single). */
class ProcessingRepository(val application: Application, val imageHelper: ImageProcessor) {

    /**
     * Blurs the mutable [bitmap] in place by [radius] (0..25): it is shrunk by that factor and
     * drawn back over itself at full size with filtering. Radii under 1 leave it unchanged.
     */
    fun adjustMask(bitmap: Bitmap, radius: Float) {
        // A Canvas cannot draw into an immutable bitmap, so such bitmaps are left as they are,
        // like radii below one.
        if (radius < 1f || !bitmap.isMutable) return
        val factor = radius.coerceAtMost(25f)
        // A 1000x500 bitmap at radius 10 becomes 100x50; maxOf keeps each side at least one pixel.
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width / factor).roundToInt()), maxOf(1, (bitmap.height / factor).roundToInt()), true)
        val canvas = Canvas(bitmap)
        // Clearing first keeps the old pixels from showing through transparent parts of the scaled
        // copy.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(small, null, Rect(0, 0, bitmap.width, bitmap.height), Paint(Paint.FILTER_BITMAP_FLAG))
        small.recycle()
    }
}
