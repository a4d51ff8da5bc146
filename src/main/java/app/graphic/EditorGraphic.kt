/*
 * Builds a movable overlay from two stacked layers. The bottom layer is a padded content layer,
 * wrap-sized and centered, that subclasses fill. Above it is a full-size boundary layer with a
 * white border and a close button. Touches drive the view's own translation, scale and rotation,
 * and the host set by setListener handles removal. By default bitmap renders the content layer,
 * and initialBitmapScale compares that layer's laid-out width with the bitmap's width.
 */
package app.graphic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ixvelio.app.remove.R
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * A sticker or caption placed on the editor canvas. One finger drags it, two fingers scale and
 * rotate it; a tap shows its boundary with a remove button. Its on-screen transform is the view's
 * own translation, scaleX and rotation, which EditorGraphicView replays when it saves the photo.
 */
abstract class EditorGraphic(context: Context) : FrameLayout(context) {
    /**
     * Null until setListener runs, so the close button does nothing before then.
     */
    private var host: GraphicHost? = null

    /** Holds the content; shown with a border while the graphic is being edited. */
    val boundaryContainer: FrameLayout = FrameLayout(context)
    /**
     * Subclasses add their views here. renderContent draws only this layer, so the border and
     * close button never appear in the bitmap.
     */
    protected val contentContainer: FrameLayout = FrameLayout(context)
    private val removeButton = ImageView(context)

    /**
     * The pixels that stand for this graphic in the saved photo, or null while there is nothing to
     * draw yet.
     */
    open val bitmap: Bitmap?
        get() = renderContent()

    /** Displayed size of [bitmap] over its pixel size, before any pinch. */
    open val initialBitmapScale: Float
        get() {
            // With the default bitmap, this renders a new bitmap just to read its width.
            val source = bitmap ?: return 1f
            // Example: content laid out 240 px wide with a 480 px bitmap gives 0.5.
            return if (source.width == 0) 1f else contentContainer.width.toFloat() / source.width
        }

    /**
     * Raw screen coordinates of the last touch, which each drag step measures from.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The pinch baseline, captured when the second finger lands. A startDistance of 0 means no
     * pinch is active.
     */
    private var startDistance = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f
    /**
     * Set by any move, so a drag never counts as a tap on release.
     */
    private var moved = false

    init {
        // Lets children draw past this view's bounds instead of being clipped.
        clipChildren = false
        clipToPadding = false
        // 12 dp of padding around the content leaves space between it and the border.
        val pad = dp(12)
        contentContainer.setPadding(pad, pad, pad, pad)
        addView(contentContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        boundaryContainer.background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(dp(1), Color.WHITE)
        }
        // Added after the content, so the border and close button draw above it.
        addView(boundaryContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        removeButton.setImageResource(R.drawable.ic_close)
        removeButton.setOnClickListener { host?.removeGraphic(this) }
        boundaryContainer.addView(removeButton, LayoutParams(dp(24), dp(24), Gravity.TOP or Gravity.END))
    }

    fun setListener(host: GraphicHost) {
        this.host = host
    }

    /** Draws the content (without boundary) into a bitmap of its laid-out size. */
    protected open fun renderContent(): Bitmap? {
        val content = contentContainer
        // Before the first layout the size is 0, so there is nothing to draw and null is returned.
        if (content.width <= 0 || content.height <= 0) return null
        val out = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        // Draws the content at its own size, without the view's translation, scale or rotation.
        content.draw(Canvas(out))
        return out
    }

    /**
     * Converts dp to pixels for this display and drops the fraction: 12 dp at density 2.0 gives
     * 24.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                moved = false
                (parent as? View)?.let { container ->
                    // The touched graphic comes to the front and is the only one with a boundary.
                    (container.parent as? View)?.performClick()
                }
                boundaryContainer.visibility = View.VISIBLE
                // bringToFront reorders the parent's children, so this graphic draws above its
                // siblings.
                bringToFront()
            }

            // Only the second finger landing sets the baseline. A third finger does not reset it.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startDistance = distance(event)
                startAngle = angle(event)
                startScale = scaleX
                startRotation = rotation
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2 && startDistance > 0f) {
                    // Scale follows the ratio of the finger gap to the baseline gap, clamped
                    // between 0.2 and 8. Starting at scale 1 with fingers 100 px apart, spreading
                    // them to 250 px gives 2.5.
                    val scale = (startScale * distance(event) / startDistance).coerceIn(0.2f, 8f)
                    scaleX = scale
                    scaleY = scale
                    // Adds the change in the angle between the two fingers, in degrees, to the
                    // rotation at pinch start.
                    rotation = startRotation + angle(event) - startAngle
                } else {
                    // Raw coordinates are used because the view itself moves. A one-finger drag
                    // adds the finger's movement to the translation.
                    translationX += event.rawX - lastX
                    translationY += event.rawY - lastY
                }
                lastX = event.rawX
                lastY = event.rawY
                moved = true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting any finger ends the pinch. With startDistance at 0, later moves drag the
                // view even if two fingers remain.
                startDistance = 0f
            }

            // A release without any movement counts as a tap.
            MotionEvent.ACTION_UP -> if (!moved) performClick()
        }
        // Consumes every event, so the whole gesture stays with this view.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Uses pointer indices 0 and 1, so with three fingers down only the first two count.
     */
    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * The angle of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
     */
    private fun angle(event: MotionEvent): Float = Math.toDegrees(
        atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
    ).toFloat()
}
