/*
 * Re-calls renderSection with the captured state, elevation, index, modifier and defaults,
 * ignoring force. It passes changed with its lowest bit set through z.
 */
package app.banner

import compose.applier.m_2
import ui.renderSection
import v0.p_2
import lazylist.d0_2

class SectionLambda(
    val state: d0_2,
    val elevation: Float,
    val index: Int,
    val modifier: p_2,
    val changed: Int,
    val defaults: Int
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, force: Int) {
        renderSection(state, elevation, index, modifier, composer, kotlin.jvm.internal.m_2.z(changed or 1), defaults)
    }
}
