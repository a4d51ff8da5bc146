/*
 * Draws a rounded horizontal progress bar: a full-size track with a filled rect on top whose width
 * is a fraction of the track. The fraction comes either from the fixed progress value (0–100) or,
 * in auto mode, from a looping animator. The attach, detach and visibility hooks start or cancel
 * that animator. The track's size comes from onSizeChanged, so nothing is filled before the first
 * layout.
 */
package ixvelio.app.remove.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import app.startup.ProgressViewStyleable

class ProgressView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    private val trackPaint: Paint = Paint().apply {
        color = Color.parseColor("#E8EAED")
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val trackRect = RectF()
    private val progressPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#C393FF")
    }
    private var progressValue = 0f
    private val progressRect = RectF()

    private val animator: ValueAnimator

    private var cornerRadius = 0f

    private var autoAnimate = false
    private var progress = 0

    init {
        // Runs from 0 to 1 over 800 ms and then back, forever, so in auto mode the bar fills and
        // empties repeatedly; each frame stores the value and redraws.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener { animation ->
                progressValue = animation.animatedValue as Float
                invalidate()
            }
        }

        // Attributes are read by index into ProgressViewStyleable.attrs: 0 is the track colour, 3
        // the progress colour, 4 the corner radius, 1 auto mode and 2 the progress; the paints'
        // initial colours repeat the same defaults.
        context.theme.obtainStyledAttributes(
            attrs,
            ProgressViewStyleable.attrs,
            0,
            0
        ).apply {
            try {
                trackPaint.color = getColor(
                    0,
                    Color.parseColor("#E8EAED")
                )
                progressPaint.color = getColor(
                    3,
                    Color.parseColor("#C393FF")
                )
                cornerRadius = getDimension(4, 0f)
                autoAnimate = getBoolean(1, false)
                progress = getInteger(2, 0)
            } finally {
                // Calling recycle in finally returns the TypedArray even if a read throws.
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach restarts the loop in auto mode; otherwise cancel keeps the animator idle.
        if (autoAnimate) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

    /**
     * Cancelling on detach stops the infinite animator from redrawing a view that is no longer
     * attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // progressRect is sized from the animated value while auto-animating, else from progress.
        val fraction = if (autoAnimate) progressValue else progress / 100f
        // For example, a progress of 45 on a 200 px wide track gives a fill width of 90.
        progressRect.set(0f, 0f, trackRect.width() * fraction, trackRect.height())
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        canvas.drawRoundRect(
            progressRect,
            cornerRadius, cornerRadius, progressPaint
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            progress = state.getInt("progress")
            super.onRestoreInstanceState(state.getParcelable("superState"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Only progress is saved alongside the superclass state, under the two keys that
     * onRestoreInstanceState unpacks; colours, radius and auto mode come back from attributes
     * instead.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            "superState" to super.onSaveInstanceState(),
            "progress" to progress
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * Any state other than VISIBLE, INVISIBLE included, cancels the loop; becoming visible
     * restarts it only in auto mode.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val isVisible = visibility == VISIBLE
        if (isVisible && autoAnimate) {
            animator.start()
        } else {
            animator.cancel()
        }
    }
}
