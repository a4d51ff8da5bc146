package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import jp.co.cyberagent.android.gpuimage.GPUImageView

/**
 * The photo editor's live filter preview. Besides showing the image through the current filter,
 * it renders that same filter onto a full-size bitmap for saving.
 */
class SnapGPUImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GPUImageView(context, attrs) {

    /** The bitmap with the current filter applied off screen; null when there is no bitmap. */
    fun filterBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        return gpuImage.getBitmapWithFilterApplied(bitmap)
    }
}
