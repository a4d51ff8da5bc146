/*
 * Replays a banner-item render with captured arguments. Kind 0 calls renderBannerItem and any
 * other kind calls renderBannerItemAlt; both receive content, callback, modifier and defaults.
 */
package app.banner

import compose.applier.m_2
import app.data.model.BannerItem
import ui.renderBannerItem
import ui.renderBannerItemAlt
import v0.p_2

class ScreenContentLambda(
    val content: BannerItem,
    val callback: (BannerItem) -> Unit,
    val modifier: p_2,
    val changed: Int,
    val defaults: Int,
    val kind: Int
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, force: Int) {
        when (kind) {
            // The force argument is ignored. Changed gets its lowest bit set before z, so 6
            // becomes 7.
            0 -> renderBannerItem(content, callback, modifier, composer, kotlin.jvm.internal.m_2.z(changed or 1), defaults)
            else -> renderBannerItemAlt(content, callback, modifier, composer, kotlin.jvm.internal.m_2.z(changed or 1), defaults)
        }
    }
}
