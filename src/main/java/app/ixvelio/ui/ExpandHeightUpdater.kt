/*
 * On each animation frame, sets the view's height to expandedSize minus animatedValue times
 * offset. For 600, offset 400 and value 0.5 the height is 400 pixels.
 */
package app.ixvelio.ui

import android.animation.ValueAnimator
import android.widget.FrameLayout

class ExpandHeightUpdater(
    private val owner: ExpandCollapseAnimator,
    private val offset: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast throws unless the view's params are FrameLayout.LayoutParams.
        val currentParams = owner.view.layoutParams as FrameLayout.LayoutParams
        val originalHeight = (owner.expandedSize.invoke() as Number).toFloat()
        val animatedValue = valueAnimator.animatedValue as Float
        currentParams.height = (originalHeight - (animatedValue * offset)).toInt()
        owner.view.layoutParams = currentParams
    }
}
