/*
 * Runs one of seven composable bodies, chosen by filter (0 through 5, or any other value), on two
 * captured values and two integer flags. invoke simply forwards to renderContent. Branches 1 and 3
 * can skip their work when the composer allows it. The other branches set bit 0 of label or
 * default2 before passing it on.
 */
package lazylist

import app.banner.HomeViewModel
import item.ItemState
import onboarding.OnboardingScreen

class DispatchLambda : Function2<k0.m_2, Int, Unit> {

    val filter: Int
    val viewModelFactory: Any?
    val label: Int
    val title: Any?
    val default2: Int

    /**
     * This constructor and the next differ only in whether label or title comes second, so either
     * argument order builds the same object.
     */
    constructor(viewModelFactory: Any?, label: Int, title: Any?, default2: Int, filter: Int) {
        this.filter = filter
        this.viewModelFactory = viewModelFactory
        this.label = label
        this.title = title
        this.default2 = default2
    }

    /**
     * Takes title before label; the stored fields end up the same as with the first constructor.
     */
    constructor(viewModelFactory: Any?, title: Any?, label: Int, default2: Int, filter: Int) {
        this.filter = filter
        this.viewModelFactory = viewModelFactory
        this.title = title
        this.label = label
        this.default2 = default2
    }

    fun renderContent(
        composer: k0.m_2,
        changed: Int
    ) {
        when (this@DispatchLambda.filter) {
            0 -> {
                (this@DispatchLambda.viewModelFactory as y.m_2).e(
                    this@DispatchLambda.label, this@DispatchLambda.title,
                    composer, kotlin.jvm.internal.m_2.z(this@DispatchLambda.default2 or 1)
                )
            }
            // The flags are rebuilt from default2: bits 6–9 are shifted down into 0xe, 0x40 is
            // added, and bits 0–3 are shifted up into 0x380. For default2 = 0x80 this gives 0x2 |
            // 0x40 | 0 = 0x42.
            1 -> {
                // When changed masked with 0xb equals 2, and the composer's C() holds, V() is
                // called and the body is skipped. With changed = 3 the masked value is 3, so the
                // body runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as k0.d0_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                (this@DispatchLambda.viewModelFactory as androidx.compose.foundation.lazy.layout.q_2).e(
                    this@DispatchLambda.label, this@DispatchLambda.title,
                    composer, (this@DispatchLambda.default2 shr 6 and 0xe)
                            or 0x40 or (this@DispatchLambda.default2 shl 6 and 0x380)
                )
            }
            2 -> {
                (this@DispatchLambda.viewModelFactory as z.t_2).e(
                    this@DispatchLambda.label, this@DispatchLambda.title,
                    composer, kotlin.jvm.internal.m_2.z(this@DispatchLambda.default2 or 1)
                )
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as k0.d0_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Only the last padding value comes from P(label); the other three are zero.
                val inset = (this@DispatchLambda.viewModelFactory as n1.i1_2).P(this@DispatchLambda.label)
                val epsilon = 0f
                val padding = x.z0_2(epsilon, epsilon, epsilon, inset)
                (this@DispatchLambda.title as Function3<Any?, Any?, Any?, Any?>).invoke(
                    padding, composer, this@DispatchLambda.default2 shr 6 and 0x70
                )
            }
            // This branch, 5 and the other-value branch set bit 0 of label and pass default2
            // unchanged as the final argument.
            4 -> {
                kotlin.jvm.internal.m_2.b(
                    this@DispatchLambda.viewModelFactory as e1.l0_2,
                    this@DispatchLambda.title as Map<*, *>,
                    composer,
                    kotlin.jvm.internal.m_2.z(this@DispatchLambda.label or 1),
                    this@DispatchLambda.default2
                )
            }
            5 -> {
                OnboardingScreen(
                    this@DispatchLambda.viewModelFactory as v0.p_2,
                    this@DispatchLambda.title as HomeViewModel,
                    composer,
                    kotlin.jvm.internal.m_2.z(this@DispatchLambda.label or 1),
                    this@DispatchLambda.default2
                )
            }
            else -> {
                com.facebook.appevents.j_2.h(
                    this@DispatchLambda.viewModelFactory as ItemState,
                    this@DispatchLambda.title as v0.p_2,
                    composer,
                    kotlin.jvm.internal.m_2.z(this@DispatchLambda.label or 1),
                    this@DispatchLambda.default2
                )
            }
        }
    }

    override fun invoke(
        anyInput: k0.m_2,
        any2: Int
    ) {
        renderContent(anyInput, any2)
    }

}
