/*
 * Wraps the cropper library's CropImageView and keeps its aspect ratio in step with the chosen
 * preset. Setting ratio and setting an image both call applyRatio, because the ORIGINAL preset
 * needs the bitmap's size and can only take effect once an image exists.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import com.canhub.cropper.CropImageView

/**
 * The crop view of the remove-background crop screen: the editing image with a crop box whose
 * shape follows the selected [ratio] (free, the image's own, or a fixed one).
 */
class ImageCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val cropImageView = CropImageView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private var bitmap: Bitmap? = null

    /** Runs when the user lets go of the crop box. */
    var onCropChanged: (() -> Unit)? = null

    var ratio: Ratio? = null
        set(value) {
            field = value
            applyRatio()
        }

    init {
        // This fires when the box is released, not while it is dragged, so listeners see the final
        // box.
        cropImageView.setOnSetCropOverlayReleasedListener { onCropChanged?.invoke() }
    }

    fun setImage(bitmap: Bitmap) {
        this.bitmap = bitmap
        cropImageView.setImageBitmap(bitmap)
        applyRatio()
    }

    /** The crop box in pixels of the image; null before an image is set. */
    val cropRect: Rect?
        get() = if (bitmap == null) null else cropImageView.cropRect

    /** True when the crop box leaves out part of the image, so applying it changes something. */
    val canApplyChanges: Boolean
        get() {
            val crop = cropRect ?: return false
            val whole = cropImageView.wholeImageRect ?: return false
            // For a 400x300 image whose whole rectangle is 0,0,400,300, a box equal to that gives
            // false, while a box of 0,0,300,300 gives true.
            return !crop.isEmpty && crop != whole
        }

    private fun applyRatio() {
        when (val r = ratio) {
            is CustomRatio -> cropImageView.setAspectRatio(r.width, r.height)
            // Before an image is set, the ORIGINAL preset leaves the current ratio untouched.
            ImagePreviewOwner.ORIGINAL -> bitmap?.let { cropImageView.setAspectRatio(it.width, it.height) }
            else -> cropImageView.clearAspectRatio()
        }
    }
}
