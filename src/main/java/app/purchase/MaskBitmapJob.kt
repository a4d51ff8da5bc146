/*
 * Cuts a source bitmap out with a mask loaded from a file. The mask is fitted to the source's size
 * and adjusted by radius, then drawn onto a new ARGB canvas. The source is composited over it with
 * SRC_IN, so source pixels survive only where the mask has alpha.
 */
package app.purchase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import timber.log.Timber
import app.objects.ObjectInfo
import imaging.loadBitmap
import kotlinx.coroutines.CoroutineScope

class MaskBitmapJob(private val processor: ProcessingRepository, private val imagePath: String, private val bitmap: Bitmap, private val params: ObjectInfo, private val radius: Float) : suspend (CoroutineScope) -> Bitmap? {
    override suspend operator fun invoke(scope: CoroutineScope): Bitmap? {
        val source = bitmap
        try {
            // A mask that fails to load ends the job with null, as does any exception below.
            val mask = processor.imageHelper.loadBitmap(imagePath) ?: return null
            val scaled = processor.imageHelper.fitToSize(mask, source.width, source.height, params)
            processor.adjustMask(scaled, radius)
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawBitmap(scaled, 0f, 0f, paint)
            // The source is drawn into the scaled mask, both at the origin.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(source, 0f, 0f, paint)
            // Only the scaled mask is recycled; the job leaves the source bitmap untouched.
            scaled.recycle()
            return result
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }
}
