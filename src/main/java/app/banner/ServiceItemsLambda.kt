/*
 * Renders the service item at the given index after folding scope and index into the changed
 * bitmask, returning early when the composer allows it. Clicks go through a
 * HomeServiceClickHandler of kind 4 that wraps onItemClick.
 */
package app.banner

import compose.applier.d0_2
import compose.applier.m_2
import app.data.model.BannerItem
import ui.renderServiceItem

class ServiceItemsLambda(
    val items: List<BannerItem>,
    val spacing: Float,
    val onItemClick: HomeNavigator
) : Function4<y.c_2, Int, m_2, Int, Unit> {
    override fun invoke(scope: y.c_2, index: Int, composer: m_2, changed: Int) {
        var changed = changed
        // While bits 0xe are clear, adds 4 if f(scope) is true, otherwise 2.
        if ((changed and 0xe) == 0) {
            changed = changed or if ((composer as d0_2).f(scope)) 4 else 2
        }
        // Bits 0x70 likewise get 32 or 16 depending on d(index).
        if ((changed and 0x70) == 0) {
            changed = changed or if ((composer as d0_2).d(index)) 32 else 16
        }
        // Returns early only when changed masked with 0x2db equals 146 and C() is true. For
        // example, 2, 16 and 128 together give 146.
        if ((changed and 0x2db) == 146 && (composer as d0_2).C()) {
            (composer as d0_2).V()
            return
        }
        // The flag expression evaluates left to right as ((changed and 0xe) shr 3) and 0xe. This
        // is 0 for every input, so the flags are always 0xc00. An index outside items throws
        // IndexOutOfBoundsException.
        renderServiceItem(
            items[index], HomeServiceClickHandler(onItemClick, 4),
            androidx.compose.foundation.layout.c_2.k(v0.m_2.b, spacing),
            androidx.compose.foundation.layout.a_2.b(0.0f, 12f, 1), composer,
            (changed and 0xe shr 3 and 0xe) or 0xc00, 0
        )
    }
}
