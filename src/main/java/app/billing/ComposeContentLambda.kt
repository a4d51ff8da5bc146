/*
 * Stores a full argument set for j_2.l and replays it when a composer invokes it, so the same
 * content can be drawn again with the same painter, colors, modifier, icon and flags.
 */
package app.billing

import compose.applier.Composer
import modifier.Modifier
import painting.Painter

class ComposeContentLambda(
    private val painter: Painter,
    private val contentDescription: String,
    private val color: Long,
    private val contentColor: Long,
    private val modifier: Modifier?,
    private val icon: Painter?,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards every stored field plus the supplied composer; changed is ORed with 1 and passed
     * through m_2.z, while defaults goes through unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        flags
        com.facebook.appevents.j_2.l(painter, contentDescription, color, contentColor, modifier, icon, composer, kotlin.jvm.internal.m_2.z(changed or 1), defaults)
    }
}
