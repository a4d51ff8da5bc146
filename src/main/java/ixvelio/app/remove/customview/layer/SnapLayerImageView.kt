package ixvelio.app.remove.customview.layer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.objects.ObjectInfo
import callback.LayerCallback

/**
 * A movable image layer of the change-background canvas: [imageView] shows the cut-out; one finger
 * moves it, two scale and rotate it; the listener is told when a gesture ends. [getTransformInfo]
 * reports where the user put it.
 */
class SnapLayerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val imageView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private var listener: LayerCallback? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        imageView.setOnTouchListener(MultiTouchListener(onTransformEnd = { listener?.onTransformEnd() }))
    }

    fun setListener(listener: LayerCallback?) {
        this.listener = listener
    }

    /** The layer's rotation, scale and offset, and the size of the canvas they are measured on. */
    fun getTransformInfo(): ObjectInfo = ObjectInfo(
        imageView.rotation,
        imageView.scaleX,
        imageView.translationX,
        imageView.translationY,
        width.toFloat(),
        height.toFloat(),
    )

    /** Puts the layer back where [info] says (or untouched for null). */
    fun setTransformInfo(info: ObjectInfo?) {
        imageView.rotation = info?.rotation ?: 0f
        imageView.scaleX = info?.scale ?: 1f
        imageView.scaleY = info?.scale ?: 1f
        imageView.translationX = info?.x ?: 0f
        imageView.translationY = info?.y ?: 0f
    }
}
