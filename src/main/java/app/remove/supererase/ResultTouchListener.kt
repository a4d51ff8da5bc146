/*
 * Turns the result image into a press-and-hold comparison by toggling its visibility on touch
 * events.
 */
package app.remove.supererase

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment

/**
 * Touch and hold on the result shows the original demo photo: the erased result is hidden while
 * the finger is down and shown again when it lifts.
 */
class ResultTouchListener(private val fragment: SuperEraseResultFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> fragment.binding.imgResult.visibility = View.INVISIBLE
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.binding.imgResult.visibility = View.VISIBLE
        }
        // Returning true consumes ACTION_DOWN, which is what makes the view deliver the later
        // ACTION_UP or ACTION_CANCEL. Moves change nothing.
        return true
    }
}
