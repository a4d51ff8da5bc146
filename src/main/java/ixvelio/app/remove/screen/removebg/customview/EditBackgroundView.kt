/*
 * Shows a cut-out image over a replaceable background (a colour, or a blurred image the user can
 * move) and reports where that background was placed. setInitialImageBitmap stores the cut-out
 * once. updateBitmapDisplay, which also runs on every size change, fits the cut-out inside the
 * view. Then, at once or after the next layout, syncContainerToImage sizes bgContainer and the
 * background view to the fitted image. applyBackgroundColor and applyBackgroundImage share the
 * transparent_background view: a colour resets its transform and turns dragging off, while an
 * image turns dragging on and restores a saved transform once loaded.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.objects.ObjectInfo
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import ixvelio.app.remove.databinding.EditBackgroundViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.MultiTouchListener
import ixvelio.app.remove.customview.layer.SnapLayerImageView

class EditBackgroundView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding: EditBackgroundViewBinding

    /**
     * The cut-out kept by the first setInitialImageBitmap call; while it is null,
     * updateBitmapDisplay does nothing.
     */
    private var sourceBitmap: Bitmap? = null

    /**
     * The pending background image load; it is disposed before any new colour or image is applied,
     * so an older, slower load cannot replace a newer choice.
     */
    private var imageRequest: Disposable? = null

    /**
     * Called by the background's MultiTouchListener at each transform end, and only while an image
     * background is set.
     */
    private var backgroundTransformListener: ((Any?) -> Unit)? = null

    /** Told the background's new placement (an ObjectInfo, or null when untouched) after each move. */
    fun setBackgroundTransformListener(listener: ((Any?) -> Unit)?) {
        backgroundTransformListener = listener
    }

    /** Hides the background while [show] is false, so the cut-out shows on its own. */
    fun showBackground(show: Boolean) {
        binding.bgContainer.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.transparentBackground.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The layer holding the cut-out; its imageView is the size reference for bgContainer and the
     * background.
     */
    val objectLayerView: SnapLayerImageView
        get() = binding.imgOriginalContainer

    /**
     * Reads the placement from the view's own properties and takes only scaleX as the scale. The
     * identity placement (rotation 0, scale 1, no translation) gives null, so an untouched
     * background reports no transform; e.g. scale 1.5 with nothing else changed gives an
     * ObjectInfo with that scale and the view's width and height.
     */
    private val backgroundTransformInfo: ObjectInfo?
        get() {
            val view = binding.transparentBackground
            val w = view.width.toFloat()
            val h = view.height.toFloat()
            val rotation = view.rotation
            val scale = view.scaleX
            val transX = view.translationX
            val transY = view.translationY

            if (rotation == 0f && scale == 1f && transX == 0f && transY == 0f) {
                return null
            }
            return ObjectInfo(rotation, scale, transX, transY, w, h)
        }

    init {
        // Inflated without attaching and then added, so the root becomes this FrameLayout's child.
        val root = LayoutInflater.from(context).inflate(R.layout.edit_background_view, this, false)
        addView(root)

        // Resolve the child views; the id of the first missing one is reported
        var missingId = R.id.bg_container
        var created: EditBackgroundViewBinding? = null
        val bgContainer = ViewBindings.findChildViewById<View>(root, R.id.bg_container) as FrameLayout?
        if (bgContainer != null) {
            missingId = R.id.imgOriginalContainer
            val imgOriginalContainer = ViewBindings.findChildViewById<View>(root, R.id.imgOriginalContainer) as SnapLayerImageView?
            if (imgOriginalContainer != null) {
                missingId = R.id.transparent_background
                val transparentBackground = ViewBindings.findChildViewById<View>(root, R.id.transparent_background) as ImageView?
                if (transparentBackground != null) {
                    created = EditBackgroundViewBinding.bind(root)
                }
            }
        }
        if (created == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when all three views exist; otherwise the exception above names the first
        // missing id.
        binding = created

        // A tap beside the cut-out ends its selection.
        setOnClickListener { objectLayerView.isSelected = false }
    }

    /**
     * Each enable installs a fresh MultiTouchListener on the background view; disabling removes
     * it, so a colour background cannot be dragged.
     */
    private fun setBackgroundMultiTouchListener(enable: Boolean) {
        if (enable) {
            val touchListener = MultiTouchListener(
                onTransformEnd = { backgroundTransformListener?.invoke(backgroundTransformInfo) }
            )
            binding.transparentBackground.setOnTouchListener(touchListener)
        } else {
            binding.transparentBackground.setOnTouchListener(null)
        }
    }

    fun applyBackgroundColor(colorHex: String, opacity: Float) {
        // Drops any pending image load so that its onSuccess cannot put an image back over this
        // colour.
        imageRequest?.dispose()
        setBackgroundMultiTouchListener(false)

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        val colorInt = Color.parseColor(colorHex)

        // A fully transparent colour is shown at full alpha; any other colour uses opacity
        // in percent, e.g. 40 gives alpha 0.4.
        if (colorInt == 0) {
            binding.transparentBackground.setBackgroundColor(colorInt)
            // Clears an earlier background image so only the colour shows.
            binding.transparentBackground.setImageResource(0)
            binding.transparentBackground.alpha = 1f
        } else {
            binding.transparentBackground.setBackgroundColor(colorInt)
            binding.transparentBackground.setImageResource(0)
            binding.transparentBackground.alpha = opacity / 100f
        }

        // Undoes any earlier drag, so backgroundTransformInfo reports null for a colour
        // background.
        val view = binding.transparentBackground
        view.rotation = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f

        // With no drawable, the background takes exactly the image view's size.
        fitTransparentBackground(null)
    }

    fun applyBackgroundImage(imageUrl: String, blurIntensity: Float, existingTransform: ObjectInfo?) {
        // Dragging is enabled at once, before the image arrives.
        setBackgroundMultiTouchListener(true)
        // Clears an earlier colour so it does not show around the image.
        binding.transparentBackground.setBackgroundColor(0)

        val requestBuilder = ImageRequest.Builder(context).apply {
            data(imageUrl)
            // Maps an intensity in percent to a blur radius of up to 25, e.g. 40 gives 40 / 100 *
            // 25 = 10.
            val blurAmount = blurIntensity / 100 * 25
            transformations(BlurTransformation(blurAmount))
            target(onSuccess = { drawable -> onBackgroundLoaded(drawable, existingTransform) })
        }

        val request = requestBuilder.build()
        // Disposed only after the new request is built, so only the newest load can reach
        // onBackgroundLoaded.
        imageRequest?.dispose()

        imageRequest = context.imageLoader
            .enqueue(request)

        // Resets any alpha lowered by a colour's opacity.
        binding.transparentBackground.alpha = 1f
    }

    /** A loaded background image: shown, sized to cover the cut-out, and put where [transform] says. */
    private fun onBackgroundLoaded(drawable: Drawable, transform: ObjectInfo?) {
        binding.transparentBackground.setImageDrawable(drawable)
        // The saved transform is applied after sizing; a null transform sets the identity
        // placement, which backgroundTransformInfo later reports as null.
        fitTransparentBackground(drawable)
        val view = binding.transparentBackground
        view.rotation = transform?.rotation ?: 0f
        view.scaleX = transform?.scale ?: 1f
        view.scaleY = transform?.scale ?: 1f
        view.translationX = transform?.x ?: 0f
        view.translationY = transform?.y ?: 0f
    }

    /**
     * Sizes the background view either to the cut-out's image view (when the drawable is null) or
     * so that it covers that view at the drawable's aspect ratio. In the second case, the
     * relatively shorter side is matched and the other side overflows. E.g. with an image view of
     * 1000x500 (ratio 2) and a square drawable (ratio 1), 1 < 2 gives width 1000 and height 1000 /
     * 1 = 1000; a 3:1 drawable gives width 500 * 3 = 1500 and height 500.
     */
    fun fitTransparentBackground(bitmapDrawable: Drawable?) {
        val targetImageView = binding.imgOriginalContainer.imageView

        val targetWidth: Int
        val targetHeight: Int

        if (bitmapDrawable == null) {
            targetWidth = targetImageView.width
            targetHeight = targetImageView.height
        } else {
            val containerRatio = targetImageView.width.toFloat() / targetImageView.height.toFloat()
            val bitmapRatio = bitmapDrawable.intrinsicWidth.toFloat() / bitmapDrawable.intrinsicHeight.toFloat()

            if (bitmapRatio >= containerRatio) {
                targetWidth = (targetImageView.height * bitmapRatio).toInt()
                targetHeight = targetImageView.height
            } else {
                targetWidth = targetImageView.width
                targetHeight = (targetImageView.width / bitmapRatio).toInt()
            }
        }

        val transparentView = binding.transparentBackground
        // The background view sits in bgContainer, a FrameLayout, so its params are
        // FrameLayout.LayoutParams.
        val params = transparentView.layoutParams as LayoutParams
        params.width = targetWidth
        params.height = targetHeight
        transparentView.layoutParams = params
    }

    fun updateBitmapDisplay() {
        // Nothing is shown until setInitialImageBitmap has stored a bitmap.
        val bitmap = sourceBitmap ?: return

        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

        val parentWidth = this@EditBackgroundView.width
        val parentHeight = this@EditBackgroundView.height

        // Before the first layout the width is 0, so fitting is skipped; onSizeChanged calls this
        // method again once a size exists.
        if (this@EditBackgroundView.width != 0) {
            val container = binding.imgOriginalContainer

            container.layoutParams.width = parentWidth
            container.layoutParams.height = parentHeight
            // Assigning the params object again makes the container request a new layout.
            container.layoutParams = container.layoutParams

            // The fit area is smaller than the view by twice the ic_layer_rotate_half_size
            // dimension on each axis, e.g. 20 px leaves 1040x1880 in a 1080x1920 view.
            val padding = container.resources.getDimensionPixelSize(R.dimen.ic_layer_rotate_half_size) * 2
            ImageFit.fit(container.imageView, aspectRatio, parentWidth - padding, parentHeight - padding, 0f)
        }

        val imageView = binding.imgOriginalContainer.imageView
        imageView.setImageBitmap(bitmap)

        // syncContainerToImage reads the image view's final size, so it waits for the next layout
        // when one is pending; the listener removes itself so that it runs only once.
        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
            syncContainerToImage(this@EditBackgroundView)
        } else {
            imageView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    syncContainerToImage(this@EditBackgroundView)
                }
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // The view takes exactly the size it is offered; an unspecified dimension leaves no size
        // to take.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException(
                "RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)"
            )
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)

        // Each child may be at most this view's size.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBitmapDisplay()
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Only the first bitmap is kept; later calls are ignored.
        if (sourceBitmap != null) return
        sourceBitmap = bitmap
        updateBitmapDisplay()
    }

    companion object {
        @JvmStatic
        fun transformInfoOf(container: EditBackgroundView): ObjectInfo? {
            return container.backgroundTransformInfo
        }

        @JvmStatic
        fun syncContainerToImage(obj: EditBackgroundView) {
            val targetView = obj.binding
            val targetImageView = targetView.imgOriginalContainer.imageView
            val targetContainer = targetView.bgContainer

            val newParams = targetContainer.layoutParams
            newParams.width = targetImageView.width
            newParams.height = targetImageView.height
            targetContainer.layoutParams = newParams

            obj.fitTransparentBackground(null)
            targetView.transparentBackground.visibility = View.VISIBLE
        }
    }
}
