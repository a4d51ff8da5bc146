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
import androidx.appcompat.widget.a3_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.p1_2
import ba.ImageFit
import dk.DialogCallback
import kp.FilterItem
import kp.MultiTouchListener
import kp.ObjectInfo
import o5.LoadCallback
import app.viewbinding.VideoThumbnailBinding
import s7.ImageRequestBuilder
import s7.ValueProvider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import popup.ViewBindingFactory
import v5.ClickHandler
import v7.Transformation
import y9.Transformations
import fk.TransformationList
import h7.ImageLoaders
import sq.BlurTransformation

/**
 * Hosts the cut-out image layer over a background view that shows either a solid colour or a
 * blurred image; the background follows the image layer's size.
 */
class EditBackgroundView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding: VideoThumbnailBinding

    private var sourceBitmap: Bitmap? = null

    private var imageRequest: ValueProvider? = null

    var backgroundTransformListener: DialogCallback? = null

    val objectLayerView: SnapLayerImageView
        get() = binding.thumbnailBackground as SnapLayerImageView

    /**
     * Null means the background is untouched (no rotation, unit scale, no translation), so no
     * transform needs to be kept. Only scaleX is read, so a uniform scale is assumed.
     */
    private val backgroundTransformInfo: ObjectInfo?
        get() {
            val view = binding.videoView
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
        // Inflated with attachToRoot false and then added, so the inflated root, not this view, is
        // the binding's root.
        val root = LayoutInflater.from(context).inflate(R.layout.edit_background_view, this, false)
        addView(root)

        // Resolve the child views; the id of the first missing one is reported
        var missingId = R.id.bg_container
        var created: VideoThumbnailBinding? = null
        val bgContainer = p1_2.P(R.id.bg_container, root) as FrameLayout?
        if (bgContainer != null) {
            missingId = R.id.imgOriginalContainer
            val imgOriginalContainer = p1_2.P(R.id.imgOriginalContainer, root) as SnapLayerImageView?
            if (imgOriginalContainer != null) {
                missingId = R.id.transparent_background
                val transparentBackground = p1_2.P(R.id.transparent_background, root) as ImageView?
                if (transparentBackground != null) {
                    created = VideoThumbnailBinding(
                        root as FrameLayout, bgContainer, imgOriginalContainer, transparentBackground, 2
                    )
                }
            }
        }
        // Fails at construction rather than later, naming the first id that was not found in the
        // layout.
        if (created == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = created

        setOnClickListener(ClickHandler(this, 22))
    }

    /**
     * Only an image background can be moved by touch; with a colour the listener is removed so the
     * colour stays fixed.
     */
    private fun setBackgroundMultiTouchListener(enable: Boolean) {
        if (enable) {
            val touchListener = MultiTouchListener(
                context, FilterItem(this, 2), null, null, ViewBindingFactory(this, 19),
                null, 4076
            )
            binding.videoView.setOnTouchListener(touchListener)
        } else {
            binding.videoView.setOnTouchListener(null)
        }
    }

    fun applyBackgroundColor(colorHex: String, blurIntensity: Float) {
        // Cancels any image load still in flight, so a late result cannot replace the colour set
        // here.
        imageRequest?.dispose()
        setBackgroundMultiTouchListener(false)

        val colorInt = Color.parseColor(colorHex)

        // A fully transparent colour is shown at full alpha; any other colour uses blurIntensity
        // as opacity, e.g. 40 gives alpha 0.4.
        if (colorInt == 0) {
            binding.videoView.setBackgroundColor(colorInt)
            (binding.videoView as ImageView).setImageResource(0)
            binding.videoView.alpha = 1f
        } else {
            binding.videoView.setBackgroundColor(colorInt)
            (binding.videoView as ImageView).setImageResource(0)
            binding.videoView.alpha = blurIntensity / 100f
        }

        // Resets the background to the image view's own size, dropping any earlier cover-fit from
        // an image.
        fitTransparentBackground(null)
    }

    fun applyBackgroundImage(imageUrl: String, blurIntensity: Float, existingTransform: ObjectInfo?) {
        setBackgroundMultiTouchListener(true)
        binding.videoView.setBackgroundColor(0)

        val requestBuilder = ImageRequestBuilder(context).apply {
            url = imageUrl
            setCacheStrategy(0)
            // Maps intensity 0..100 onto a blur amount of 0..25, e.g. 60 becomes 15.
            val blurAmount = blurIntensity / 100 * 25
            transformations = Transformations.immutableCopy(
                TransformationList.toList(
                    arrayOf<Transformation>(BlurTransformation(this@EditBackgroundView.context, blurAmount))
                )
            )
            scaleType = 4
            // The load result is delivered here together with the previous transform, so a saved
            // position can be restored on the new image.
            target = LoadCallback(1, this@EditBackgroundView, existingTransform)
            prepare()
        }

        val request = requestBuilder.build()
        // Disposes the old request only after the new one is built, just before the new one
        // replaces it.
        imageRequest?.dispose()

        imageRequest = ImageLoaders.of(context)
            .load(request)

        // Image backgrounds always show at full opacity; blur alone carries the intensity.
        binding.videoView.alpha = 1f
    }

    /**
     * With a drawable, sizes the background to cover the image view while keeping the drawable's
     * aspect ratio; with null, matches the image view exactly.
     */
    fun fitTransparentBackground(bitmapDrawable: Drawable?) {
        val targetImageView = (binding.thumbnailBackground as SnapLayerImageView).imageView

        val targetWidth: Int
        val targetHeight: Int

        if (bitmapDrawable == null) {
            targetWidth = targetImageView.width
            targetHeight = targetImageView.height
        } else {
            val containerRatio = targetImageView.width.toFloat() / targetImageView.height.toFloat()
            val bitmapRatio = bitmapDrawable.intrinsicWidth.toFloat() / bitmapDrawable.intrinsicHeight.toFloat()

            // A wider bitmap keeps the height and overflows in width, e.g. 200x100 view with a 3:1
            // bitmap gives 300x100.
            if (bitmapRatio >= containerRatio) {
                targetWidth = (targetImageView.height * bitmapRatio).toInt()
                targetHeight = targetImageView.height
            } else {
                targetWidth = targetImageView.width
                // A taller bitmap keeps the width, e.g. 200x100 view with a 1:1 bitmap gives
                // 200x200.
                targetHeight = (targetImageView.width / bitmapRatio).toInt()
            }
        }

        val transparentView = binding.videoView
        val params = transparentView.layoutParams as LayoutParams
        params.width = targetWidth
        params.height = targetHeight
        transparentView.layoutParams = params
    }

    fun updateBitmapDisplay() {
        // Does nothing until an initial bitmap has been given.
        val bitmap = sourceBitmap ?: return

        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

        val parentWidth = this@EditBackgroundView.width
        val parentHeight = this@EditBackgroundView.height

        // Before the first layout the width is 0, so sizing is skipped; onSizeChanged calls this
        // again once a size exists.
        if (this@EditBackgroundView.width != 0) {
            val container = binding.thumbnailBackground as SnapLayerImageView

            container.layoutParams.width = parentWidth
            container.layoutParams.height = parentHeight
            container.layoutParams = container.layoutParams

            // Leaves room on each side for half a rotate handle, so handles at the image corners
            // stay inside the view.
            val padding = container.resources.getDimensionPixelSize(R.dimen.ic_layer_rotate_half_size) * 2
            ImageFit.fit(container.imageView, aspectRatio, parentWidth - padding, parentHeight - padding, 0f)
        }

        val imageView = (binding.thumbnailBackground as SnapLayerImageView).imageView
        imageView.setImageBitmap(bitmap)

        // The image view's size is only final after layout, so the container sync waits for a
        // layout pass when one is pending.
        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
            syncContainerToImage(this@EditBackgroundView)
        } else {
            imageView.addOnLayoutChangeListener(a3_2(this@EditBackgroundView, 6))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Sizes come straight from the specs, so an unbounded spec (as in a scroll parent) has no
        // usable size and is rejected.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException(
                "RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)"
            )
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(width, height)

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
            val targetImageView = (targetView.thumbnailBackground as SnapLayerImageView).imageView
            val targetContainer = targetView.thumbnailView

            // Makes the container match the fitted image view's size, then resizes the background
            // to it and reveals it.
            val newParams = targetContainer.layoutParams
            newParams.width = targetImageView.width
            newParams.height = targetImageView.height
            targetContainer.layoutParams = newParams

            obj.fitTransparentBackground(null)
            targetView.videoView.visibility = View.VISIBLE
        }
    }
}
