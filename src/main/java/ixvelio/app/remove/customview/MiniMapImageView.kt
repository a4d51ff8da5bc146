/*
 * Hosts a magnifier card that follows touches. showMagnifier makes the view visible, moves the
 * card to the side away from the touch, then hands the touch data to the inner MagnifierView and
 * asks it to redraw. The card's size is read again on each call, so its placement follows the
 * current layout.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.databinding.MinimapViewBinding
import ixvelio.app.remove.R

class MiniMapImageView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: MinimapViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.minimap_view, this)
        val magnifierCardView: CardView = requireChildView(R.id.magnifierCardView)
        val magnifierView: MagnifierView = requireChildView(R.id.magnifierView)
        binding = MinimapViewBinding.bind(this)
    }

    /**
     * Covers the card at its START position plus the minimap_offset margin on the right and bottom
     * edges; for example, a 200×200 card with an offset of 16 gives 0..216 on both axes. Before
     * layout the card's size is 0, so only the margin square remains.
     */
    private val leftPositionRect: RectF
        get() {
            val mOffset =
                resources.getDimensionPixelOffset(R.dimen.minimap_offset).toFloat()
            return RectF(
                0f,
                0f,
                (binding.magnifierCardView as CardView).width.toFloat() + mOffset,
                (binding.magnifierCardView as CardView).height.toFloat() + mOffset
            )
        }

    fun showMagnifier(view: View, x: Float, y: Float, scaleRatio: Float, isDashedLine: Boolean) {
        visibility = VISIBLE
        // A touch that falls under the card at START moves the card to END, so it does not cover
        // the touched point; with the rect above, (100, 50) sends it to END and (300, 50) sends it
        // back to START.
        if (leftPositionRect.contains(x, y)) {
            val layout = (binding.magnifierCardView as CardView).layoutParams as FrameLayout.LayoutParams
            layout.gravity = Gravity.END
            (binding.magnifierCardView as CardView).layoutParams = layout
        } else {
            val layout = (binding.magnifierCardView as CardView).layoutParams as FrameLayout.LayoutParams
            layout.gravity = Gravity.START
            (binding.magnifierCardView as CardView).layoutParams = layout
        }
        (binding.magnifierView as MagnifierView).apply {
            mCutView = view
            mXPos = x
            mYPos = y
            mScaleRatio = scaleRatio
            mDrawDashedLine = isDashedLine
            invalidate()
        }
    }

    // Looks up a child of the inflated layout, failing with the missing id's resource name
    private fun <T : View> requireChildView(id: Int): T {
        val view: View? = ViewBindings.findChildViewById(this, id)
        @Suppress("UNCHECKED_CAST")
        return view as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
