/*
 * Stores every argument of one button call so the call can be replayed later as a two-argument
 * function. The first argument must be a ComposeContext and the second a Number, or the casts
 * throw.
 */
package app.banner

import kotlin.jvm.internal.Lambda
import runtime.ComposeContext
import ui.UiModifier

class ActionButtonContent(
    val isPrimary: Boolean,
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val startTime: Long,
    val endTime: Long,
    val onTimerFinished: () -> Unit,
    val onDismiss: () -> Unit,
    val onClose: () -> Unit,
    val modifier: UiModifier,
    val changedBits: Int,
    val flags: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposeContext
        (p2 as Number).toInt()
        // changedBits is passed on with its lowest bit forced on.
        com.bumptech.glide.d_2.N(
            isPrimary, isEnabled, onClick, startTime, endTime, onTimerFinished, onDismiss, onClose, modifier,
            composer, kotlin.jvm.internal.m_2.z(changedBits or 1), flags
        )
    }
}
