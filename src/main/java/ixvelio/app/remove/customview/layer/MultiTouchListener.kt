package ixvelio.app.remove.customview.layer

import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves the touched view with one finger and scales and rotates it with two (translation, scale
 * and rotation of the view itself). [onTransformEnd] runs when the gesture ends.
 */
class MultiTouchListener(
    private val minScale: Float = 0.2f,
    private val maxScale: Float = 10f,
    private val onTransformEnd: (() -> Unit)? = null,
) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var pointerCount = 0

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerCount = 1
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerCount = event.pointerCount
                if (event.pointerCount >= 2) {
                    val fingers = inParent(view, event)
                    lastSpan = span(fingers)
                    lastAngle = angle(fingers)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2 && pointerCount >= 2) {
                    val fingers = inParent(view, event)
                    val span = span(fingers)
                    val angle = angle(fingers)
                    if (lastSpan > 0f) {
                        val scale = (view.scaleX * span / lastSpan).coerceIn(minScale, maxScale)
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    view.rotation += angle - lastAngle
                    lastSpan = span
                    lastAngle = angle
                } else if (pointerCount == 1) {
                    view.translationX += event.rawX - lastX
                    view.translationY += event.rawY - lastY
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger left behind continues as a drag from where it is.
                pointerCount = event.pointerCount - 1
                val remaining = if (event.actionIndex == 0) 1 else 0
                val fingers = inParent(view, event)
                lastX = fingers[2 * remaining] + (event.rawX - fingers[0])
                lastY = fingers[2 * remaining + 1] + (event.rawY - fingers[1])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pointerCount = 0
                onTransformEnd?.invoke()
            }
        }
        return true
    }

    private fun span(fingers: FloatArray): Float =
        hypot(fingers[2] - fingers[0], fingers[3] - fingers[1])

    private fun angle(fingers: FloatArray): Float =
        Math.toDegrees(atan2(fingers[3] - fingers[1], fingers[2] - fingers[0]).toDouble()).toFloat()

    /**
     * The first two fingers in the parent's frame: the event's own coordinates are in the view's,
     * which turns and scales with the view, so each step would take back the one before.
     */
    private fun inParent(view: View, event: MotionEvent): FloatArray =
        floatArrayOf(event.getX(0), event.getY(0), event.getX(1), event.getY(1)).also { view.matrix.mapPoints(it) }
}
