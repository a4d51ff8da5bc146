/*
 * Shows a sticker bitmap in an ImageView in the content layer, 120 dp wide, with a height that
 * follows the image's aspect ratio. bitmap returns the stored image rather than a render of the
 * view, so the saved photo uses the sticker's own pixels.
 */
package app.graphic

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A sticker placed on the photo by the sticker tool: the loaded sticker image, shown at a fixed
 * starting width and saved from its own pixels.
 */
class SnapStickerView(context: Context) : EditorGraphic(context) {
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    /**
     * Null until setBitmap runs, so the sticker has nothing to save before then.
     */
    private var stickerBitmap: Bitmap? = null

    override val bitmap: Bitmap?
        get() = stickerBitmap

    init {
        // Example: 120 dp at density 3.0 gives 360 px.
        val width = (STICKER_WIDTH_DP * resources.displayMetrics.density).toInt()
        contentContainer.addView(imageView, FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    fun setBitmap(bitmap: Bitmap) {
        stickerBitmap = bitmap
        imageView.setImageBitmap(bitmap)
    }

    private companion object {
        const val STICKER_WIDTH_DP = 120
    }
}
