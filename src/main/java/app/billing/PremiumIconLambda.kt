/*
 * Provides four shared icon composables selected by kind. Each one first checks whether it may
 * skip recomposition and otherwise draws a tinted painter through l0_2.a. Kind 0 draws nothing.
 * Kinds 1 and 3 draw the close drawable with the close tint, using a modifier built by a_2.m with
 * 4 and then c_2.h with 20. Kind 2 draws the down-arrow drawable with the arrow tint, using a_2.m
 * with 8. invoke just forwards to drawContent, so both entry points behave the same.
 */
package app.billing

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.l0_2
import compose.applier.Composer
import compose.applier.ComposerImpl
import graphics.ColorValues
import modifier.EmptyModifier
import modifier.Modifier
import painting.Painter
import ixvelio.app.remove.R

/**
 * kind decides the drawing, not the companion names: ArrowDownIcon (kind 1) and HelpIcon (kind 3)
 * draw the close drawable, and CheckIcon (kind 2) draws the down arrow.
 */
class PremiumIconLambda(private val kind: Int) : Function2<Composer, Int, Unit> {
    companion object {
        @JvmField
        val CloseIcon = PremiumIconLambda(0)

        @JvmField
        val ArrowDownIcon = PremiumIconLambda(1)

        @JvmField
        val CheckIcon = PremiumIconLambda(2)

        @JvmField
        val HelpIcon = PremiumIconLambda(3)
    }

    fun drawContent(composer: Composer, i: Int) {
        // Every icon modifier starts from the empty modifier, so no modifier from the caller
        // reaches these icons.
        val baseModifier = EmptyModifier
        when (kind) {
            // Draws nothing; only skips the group when possible.
            0 -> {
                // Kind 0 does not return after skipping, but no drawing follows this block, so the
                // outcome is the same.
                if ((i and 0xb) == 2) {
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                    }
                }
            }

            1 -> {
                // When the masked value equals 2 and the composer is skipping, the earlier output
                // is kept and the function returns before loading the painter.
                if ((i and 0xb) == 2) {
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val icon: Painter = com.bumptech.glide.c_2.Q(R.drawable.ic_close, composer)
                val iconModifier: Modifier = c_2.h(a_2.m(baseModifier, 4), 20)
                val tint: Long = ColorValues.closeIconTint
                // The painter is passed with no content description, and every drawn icon uses the
                // same fixed flag values, 3512 and 0.
                l0_2.a(icon, null, iconModifier, tint, composer, 3512, 0)
            }

            2 -> {
                if ((i and 0xb) == 2) {
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val arrowIcon: Painter = com.bumptech.glide.c_2.Q(R.drawable.premium_item_arrow_down, composer)
                val arrowTint: Long = ColorValues.arrowTint
                l0_2.a(arrowIcon, null, a_2.m(baseModifier, 8), arrowTint, composer, 3512, 0)
            }

            else -> {
                if ((i and 0xb) == 2) {
                    val composerImpl: ComposerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Identical to kind 1: same drawable, modifier chain and tint.
                val closeIcon: Painter = com.bumptech.glide.c_2.Q(R.drawable.ic_close, composer)
                val closeModifier: Modifier = c_2.h(a_2.m(baseModifier, 4), 20)
                val closeTint: Long = ColorValues.closeIconTint
                l0_2.a(closeIcon, null, closeModifier, closeTint, composer, 3512, 0)
            }
        }
    }

    override fun invoke(composer: Composer, i: Int) {
        drawContent(composer, i)
    }
}
