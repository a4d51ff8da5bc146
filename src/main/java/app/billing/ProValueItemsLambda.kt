/*
 * Draws one item of the pro value row for a given index, cycling through four fixed entries:
 * unlimited AI, super eraser, best quality and no ads. Each entry loads its icon and title and
 * derives two tints from one base color. It hands them to j_2.l inside its own replaceable group.
 * A changed check on the index decides whether the whole item may be skipped.
 */
package app.billing

import compose.applier.Composer
import compose.applier.ComposerImpl
import graphics.ColorValues
import lazylist.ScrollIndexState
import ixvelio.app.remove.R

object ProValueItemsLambda : Function4<ScrollIndexState, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: ScrollIndexState,
        index: Int,
        parentComposer: Composer,
        flags: Int
    ) {
        val composer = parentComposer as ComposerImpl
        // When the 0x70 bits of flags are empty, the composer is asked whether index changed, and
        // 0x20 (changed) or 0x10 (unchanged) is merged in. Otherwise flags are used as given.
        val changed = if (flags and 0x70 == 0) flags or if (composer.changed(index)) 0x20 else 0x10 else flags
        // Skipping needs both the masked value to equal 0x90 and the composer to be skipping;
        // otherwise the item is drawn again.
        if
                (changed and 0x2d1 == 0x90 && composer.isSkipping()) composer.skipToGroupEnd()
        else {
            // The items repeat every four positions.
            when (index % 4) {
                0 -> {
                    // Each branch opens a replaceable group with its own key and closes it with
                    // end(false), so groups stay balanced whichever branch runs.
                    composer.startReplaceableGroup(1819834258)
                    val icon = com.bumptech.glide.c_2.Q(R.drawable.ic_pro_value_unlimited_ai, composer)
                    val title = com.bumptech.glide.e_2.J0(R.string.premium_plan_pro_unlimited_ai, composer)
                    // Both tints come from one base color: alpha 0.20 for color and 0.15 for
                    // contentColor.
                    val color = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4292867306L), 0.20f)
                    val contentColor = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4292867306L), 0.15f)
                    com.facebook.appevents.j_2.l(icon, title, color, contentColor, null, null, composer, 0xd88, 0x30)
                    composer.end(false)
                }

                1 -> {
                    composer
                        .startReplaceableGroup(1819834636)
                    val icon = com.bumptech.glide.c_2.Q(R.drawable.ic_pro_value_super_eraser, composer)
                    // The title here is a literal string rather than a string resource lookup.
                    val title = "Super Erase"
                    val color = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4288922623L), 0.20f)
                    val contentColor = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4288922623L), 0.15f)
                    // Only this entry passes a second painter, the ic_ai drawable, and it uses its
                    // own flag values, 0x40db8 and 0x10.
                    com.facebook.appevents.j_2.l(icon, title, color, contentColor, null, com.bumptech.glide.c_2.Q(R.drawable.ic_ai, composer), composer, 0x40db8, 0x10)
                    composer.end(false)
                }

                2 -> {
                    composer
                        .startReplaceableGroup(1819835042)
                    val icon = com.bumptech.glide.c_2.Q(R.drawable.ic_pro_value_hd, composer)
                    val title = com.bumptech.glide.e_2.J0(R.string.premium_plan_pro_best_quality, composer)
                    val color = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4294947785L), 0.20f)
                    val contentColor = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4294947785L), 0.15f)
                    com.facebook.appevents.j_2.l(icon, title, color, contentColor, null, null, composer, 0xd88, 0x30)
                    composer.end(false)
                }

                3 -> {
                    composer
                        .startReplaceableGroup(1819835410)
                    val icon = com.bumptech.glide.c_2.Q(R.drawable.ic_pro_value_no_ads, composer)
                    val title = com.bumptech.glide.e_2.J0(R.string.premium_plan_pro_no_ads, composer)
                    val color = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4291931647L), 0.20f)
                    val contentColor = ColorValues.withAlpha(androidx.compose.ui.graphics.a_2.b(4291931647L), 0.15f)
                    com.facebook.appevents.j_2.l(icon, title, color, contentColor, null, null, composer, 0xd88, 0x30)
                    composer.end(false)
                }

                else -> {
                    // Reached only when index % 4 is negative, that is for a negative index. It
                    // opens and closes an empty group, so the group structure still matches.
                    composer
                        .startReplaceableGroup(1819835767)
                    composer.end(false)
                }
            }
        }
    }
}
