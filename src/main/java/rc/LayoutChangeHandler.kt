/*
 * One-shot layout listener. On the first layout callback it unregisters itself. Then, for kind 1
 * only, it reads the animator's expanded or collapsed size provider and writes that height into
 * the view's layout params.
 */
package rc

import android.view.View
import app.ixvelio.ui.ExpandCollapseAnimator
import app.ixvelio.ui.PanelState

/**
 * Waits for the first layout of an ExpandCollapseAnimator's panel, then sizes the panel for
 * [state] (the expanded or collapsed height its providers give) and stops listening.
 * [kind] is the case index the listener was created with; 1 is this initial sizing.
 */
class LayoutChangeHandler(
    private val kind: Int,
    private val state: PanelState,
    private val animator: ExpandCollapseAnimator,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first so the height change below, which lays the view out again, does not call
        // back into this listener.
        view.removeOnLayoutChangeListener(this)
        if (kind != 1) {
            return
        }
        val size = if (state == PanelState.EXPAND) animator.expandedSize else animator.collapsedSize
        // A view without layout params is left as it is.
        val params = view.layoutParams ?: return
        // The provider's result is taken as any Number and truncated to an Int.
        params.height = (size.invoke() as Number).toInt()
        // Reassigning the params makes the view request a new layout with the new height.
        view.layoutParams = params
    }
}
