/*
 * Wraps a modifier and its flag values so a composer can later draw one of two composables, chosen
 * by kind: j_2.m for kind 0 and j_2.q for any other value. On every call the changed value is ORed
 * with 1 and passed through m_2.z, and defaults is handed over as stored.
 */
package app.billing

import compose.applier.Composer
import modifier.Modifier

/**
 * kind picks the target only at call time; modifier may be null and is forwarded as is.
 */
class ComposeDelegateLambda(
    private val modifier: Modifier?, private val changed: Int, private val defaults: Int, private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags value plays no part; only the stored changed and defaults reach the
        // callee.
        flags
        // Only two outcomes exist whichever outer branch is taken: kind 0 ends in m and every
        // other kind ends in q.
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> {
                        com.facebook.appevents.j_2.m(
                            modifier = modifier,
                            composer = composer,
                            changed = kotlin.jvm.internal.m_2.z(changed or 1),
                            defaults = defaults
                        )
                    }

                    else -> {
                        com.facebook.appevents.j_2.q(
                            modifier = modifier,
                            composer = composer,
                            changed = kotlin.jvm.internal.m_2.z(changed or 1),
                            defaults = defaults
                        )
                    }
                }
            }

            else -> {
                when (kind) {
                    0 -> {
                        com.facebook.appevents.j_2.m(
                            modifier = modifier,
                            composer = composer,
                            changed = kotlin.jvm.internal.m_2.z(changed or 1),
                            defaults = defaults
                        )
                    }

                    else -> {
                        com.facebook.appevents.j_2.q(
                            modifier = modifier,
                            composer = composer,
                            changed = kotlin.jvm.internal.m_2.z(changed or 1),
                            defaults = defaults
                        )
                    }
                }
            }
        }
    }
}
