/*
 * Holds a toggle's arguments and replays them into j_2.p when a composer invokes it. This lets the
 * toggle be drawn again with the same kind, enabled state, click handler and modifier.
 */
package app.billing

import compose.applier.Composer
import modifier.Modifier

class PremiumToggleLambda(
    private val kind: Int,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // flags is ignored; changed is ORed with 1 and passed through m_2.z before the call.
        flags
        com.facebook.appevents.j_2.p(
            kind = kind,
            enabled = enabled,
            onClick = onClick,
            modifier = modifier,
            composer = composer,
            changed = kotlin.jvm.internal.m_2.z(changed or 1),
            defaults = defaults
        )
    }
}
