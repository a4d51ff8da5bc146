package app.ixvelio.ui

import android.view.View

/**
 * Shows a LazyViewStub's freshly inflated view after its first layout, when an animated show has
 * its measured size; it removes itself after that one layout. [kind] 5 is the LazyViewStub show
 * (the only one).
 */
class DeferredLayoutListener(private val owner: LazyViewStub, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        val presenter = owner.presenter
        if (owner.useController && presenter != null) presenter.setVisible(true) else v.visibility = View.VISIBLE
    }
}
