/*
 * Turns a detected box into a small PNG thumbnail string by mapping, clamping and cropping it
 * before encoding.
 */
package ixvelio.app.remove.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * The thumbnail of one detected object: its box, mapped by [boxMatrix] from the scan's coordinates
 * into [bitmap]'s pixels, cut out of the bitmap and encoded as a Base64 PNG. A box that falls
 * outside the bitmap gives null.
 */
fun cropBoxToBase64(bitmap: Bitmap, boxMatrix: Matrix, box: RectF): String? {
    val mapped = RectF(box)
    boxMatrix.mapRect(mapped)
    // Coordinates are truncated toward zero and then clamped to the bitmap. For example, a box
    // mapped to left -12.7 and right 40.3 in a bitmap 100 pixels wide becomes columns 0 to 40.
    val left = mapped.left.toInt().coerceIn(0, bitmap.width)
    val top = mapped.top.toInt().coerceIn(0, bitmap.height)
    val right = mapped.right.toInt().coerceIn(0, bitmap.width)
    val bottom = mapped.bottom.toInt().coerceIn(0, bitmap.height)
    if (right <= left || bottom <= top) return null
    val crop = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    val out = ByteArrayOutputStream()
    crop.compress(Bitmap.CompressFormat.PNG, 100, out)
    // Bitmap.createBitmap can return the source itself when the crop covers all of it, and the
    // source belongs to the caller, so only a separate crop is recycled.
    if (crop !== bitmap) crop.recycle()
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}
