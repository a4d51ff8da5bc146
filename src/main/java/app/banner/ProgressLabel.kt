/*
 * Holds every argument for ProgressLabels.progressLabel so the call can be replayed with a fresh
 * composer; the incoming changed value is ignored and changedFlags goes through m_2.z with its
 * lowest bit set, so 6 becomes 7.
 */
package app.banner

import kotlin.jvm.internal.Lambda
import progress.ProgressLabels

// Recomposes the progress label with the same arguments.
class ProgressLabel(
    val startColor: Long,
    val endColor: Long,
    val modifier: v0.p_2,
    val textStyle: u1.a0_2,
    val textColor: Long,
    val onAction: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<k0.m_2, Int, Unit> {
    override fun invoke(composer: k0.m_2, changed: Int) {
        ProgressLabels.progressLabel(
            startColor,
            endColor,
            modifier,
            textStyle,
            textColor,
            onAction,
            composer,
            kotlin.jvm.internal.m_2.z(changedFlags or 1),
            defaultFlags,
        )
    }
}
