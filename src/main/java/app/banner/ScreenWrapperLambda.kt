/*
 * Re-invokes a screen render with the captured HomeUiState, modifier and defaults. Kind 0 goes to
 * renderScreenWrapper and any other kind to DimensionUtils.renderState.
 */
package app.banner

import compose.applier.m_2
import ui.renderScreenWrapper
import util.DimensionUtils
import v0.p_2

class ScreenWrapperLambda(
    val state: HomeUiState,
    val modifier: p_2,
    val changed: Int,
    val defaults: Int,
    val kind: Int
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, force: Int) {
        val modifier = modifier
        val state = state
        when (kind) {
            // Both paths ignore force and pass changed with bit 1 set through z, so 0 becomes 1.
            0 -> renderScreenWrapper(state, modifier, composer, kotlin.jvm.internal.m_2.z(changed or 1), defaults)
            else -> DimensionUtils.renderState(state, modifier, composer, kotlin.jvm.internal.m_2.z(changed or 1), defaults)
        }
    }
}
