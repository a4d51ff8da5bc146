package ixvelio.app.remove.customview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Compares two versions of a photo: the after image is shown left of a vertical divider and the
 * before image right of it; dragging moves the divider. Images are given as file paths. Until the
 * before image arrives, the placeholder stands in for it.
 */
class BeforeAfterImageSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /** Length of the reveal animation of a new after image, in milliseconds. */
        const val DURATION = 1200
    }

    private val scope = MainScope()

    private var placeholder: Bitmap? = null
    private var before: Bitmap? = null
    private var after: Bitmap? = null

    /** Divider position as a fraction of the image width, 0 (all before) to 1 (all after). */
    private var position = 0.5f
    private var revealAnimator: ValueAnimator? = null

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    fun setPlaceholder(path: String) {
        load(path) { placeholder = it }
    }

    fun setBeforeImage(path: String) {
        load(path) { before = it }
    }

    /**
     * Shows the after image; with [animate] the divider sweeps across the photo from the before
     * side to the middle.
     */
    fun showAfterImage(path: String, animate: Boolean) {
        load(path) {
            after = it
            revealAnimator?.cancel()
            if (animate) {
                revealAnimator = ValueAnimator.ofFloat(0f, 1f, 0.5f).apply {
                    duration = DURATION.toLong()
                    interpolator = DecelerateInterpolator()
                    addUpdateListener { anim ->
                        position = anim.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            } else {
                position = 0.5f
            }
        }
    }

    private fun load(path: String, onLoaded: (Bitmap?) -> Unit) {
        scope.launch {
            val bitmap = withContext(Dispatchers.IO) { decode(path) }
            onLoaded(bitmap)
            invalidate()
        }
    }

    /** Decodes the file, scaled down by powers of two to about the view's size. */
    private fun decode(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        val target = maxOf(width, height, resources.displayMetrics.widthPixels)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /** The rect the photo is drawn in: fitted and centred in the view. */
    private fun imageRect(bitmap: Bitmap): RectF {
        val scale = minOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val left = (width - w) / 2f
        val top = (height - h) / 2f
        return RectF(left, top, left + w, top + h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val base = before ?: placeholder ?: return
        val rect = imageRect(base)
        canvas.drawBitmap(base, null, rect, bitmapPaint)
        val afterImage = after ?: return
        val splitX = rect.left + rect.width() * position
        canvas.save()
        canvas.clipRect(rect.left, rect.top, splitX, rect.bottom)
        canvas.drawBitmap(afterImage, null, rect, bitmapPaint)
        canvas.restore()
        canvas.drawLine(splitX, rect.top, splitX, rect.bottom, dividerPaint)
        canvas.drawCircle(splitX, rect.centerY(), 12f * resources.displayMetrics.density, handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val base = before ?: placeholder
        if (after == null || base == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                revealAnimator?.cancel()
                parent?.requestDisallowInterceptTouchEvent(true)
                val rect = imageRect(base)
                position = ((event.x - rect.left) / rect.width()).coerceIn(0f, 1f)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return false
    }

    override fun onDetachedFromWindow() {
        revealAnimator?.cancel()
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }
}
