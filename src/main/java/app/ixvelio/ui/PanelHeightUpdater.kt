/*
 * On each animation frame, sets the view's height to baseHeight plus animatedValue times factor,
 * truncated. Base 200, factor -150 and value 1 give 50.
 */
package app.ixvelio.ui

import android.animation.ValueAnimator
import android.widget.FrameLayout

class PanelHeightUpdater(
    private val owner: ExpandCollapseAnimator,
    private val baseHeight: Int,
    private val factor: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentParams = owner.view.layoutParams as FrameLayout.LayoutParams
        currentParams.height = (baseHeight + (valueAnimator.animatedValue as Float * factor)).toInt()
        owner.view.layoutParams = currentParams
    }
}
