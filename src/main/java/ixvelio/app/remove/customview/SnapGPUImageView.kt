package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView

/**
 * The photo editor's filter layer: GPUImage's view, which also accepts no image (the layer is
 * cleared) and renders its current filter onto other bitmaps.
 */
class SnapGPUImageView(context: Context, attrs: AttributeSet?) : GPUImageView(context, attrs) {

    override fun setImage(bitmap: Bitmap?) {
        if (bitmap == null) {
            gpuImage.deleteImage()
            requestRender()
        } else {
            super.setImage(bitmap)
        }
    }

    /** [bitmap] with the current filter applied, at its own size; null for no bitmap. */
    fun filterBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val renderer = GPUImage(context)
        renderer.setFilter(filter)
        return renderer.getBitmapWithFilterApplied(bitmap)
    }
}
