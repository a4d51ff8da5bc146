package app.ixvelio.ui

import android.view.View

/** Where a shown view comes from: how far below its place (negative: above) it starts and ends when hidden. */
interface ViewPosition {
    fun offsetY(view: View): Float
}

/** A view that appears and disappears in its own place: it only fades. */
class FixedViewPosition : ViewPosition {
    override fun offsetY(view: View): Float = 0f
}

/** The dismissal request a LazyViewStub makes when none is given: nothing happens. */
object DefaultDismissAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Shows and hides [view] with a short fade, moving it from and back to the offset that [position]
 * gives; a hidden view ends GONE.
 */
class VisibilityAnimator(private val view: View, private val position: ViewPosition) {
    fun setVisible(visible: Boolean) {
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.translationY = position.offsetY(view)
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).translationY(0f).setDuration(DURATION_MS).withEndAction(null)
        } else if (view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).translationY(position.offsetY(view)).setDuration(DURATION_MS)
                .withEndAction { view.visibility = View.GONE }
        }
    }

    companion object {
        private const val DURATION_MS = 200L

        @JvmStatic
        fun setVisible(animator: VisibilityAnimator, visible: Boolean) = animator.setVisible(visible)
    }
}
