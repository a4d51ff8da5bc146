/*
 * Draws the editor's remove button in one of two tier styles, and the style follows the type
 * property. Assigning type restyles only when the tier changes, and the badge overload maps a
 * BadgeType onto a tier. updateStyle swaps the background of the inner vRemove, its margins, and
 * the visibility and rotation of gradientBg. One spinAnimation instance is started by PRO styling
 * and cleared by FREE styling.
 */
package ixvelio.app.remove.screen.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.remove.editor.RemoveTier
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.RemoveObjectButtonBinding
import util.dpToPx

class RemoveObjectButton(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = RemoveObjectButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Rotates around the view's own centre (pivot 0.5, 0.5 of its size), one full turn every 2000
     * ms at constant speed, repeating until clearAnimation is called.
     */
    private val spinAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        duration = 2000L
    }

    var type = RemoveTier.FREE
        set(value) {
            // An assignment of the same value is ignored, so setting PRO twice does not restart
            // the spin.
            if (value != field) {
                field = value
                updateStyle()
            }
        }

    /**
     * This runs after binding and spinAnimation exist, because initialisers run in declaration
     * order. The setter never fires for the default FREE value, so this call is what applies its
     * style.
     */
    init {
        updateStyle()
    }

    /** The badge form of [type]: PRO while Super Erase is on, FREE otherwise; the style follows. */
    fun setType(badge: app.remove.editor.BadgeType) {
        type = if (badge == app.remove.editor.BadgeType.PRO) RemoveTier.PRO else RemoveTier.FREE
        updateStyle()
    }

    fun updateStyle() {
        with(binding) {
            if (type == RemoveTier.FREE) {
                vRemove.setBackgroundResource(R.drawable.bg_rounded_blue_button)
                vRemove.updateLayoutParams<LayoutParams> {
                    setMargins(0, 0, 0, 0)
                }
                gradientBg.visibility = View.GONE
                gradientBg.clearAnimation()
            } else {
                vRemove.setBackgroundResource(R.drawable.bg_rounded_black_button)
                // PRO insets vRemove by 2 dp, converted by dpToPx and truncated to whole pixels,
                // on every side.
                val stroke = context.dpToPx(2f).toInt()
                vRemove.updateLayoutParams<LayoutParams> {
                    setMargins(stroke, stroke, stroke, stroke)
                }
                gradientBg.visibility = View.VISIBLE
                gradientBg.startAnimation(spinAnimation)
            }
        }
    }

    /**
     * The listener goes on the inner vRemove. A setOnClickListener call on this frame registers on
     * the outer view instead.
     */
    fun setClickListener(listener: OnClickListener?) {
        binding.vRemove.setOnClickListener(listener)
    }
}
