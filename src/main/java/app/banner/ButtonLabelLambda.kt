/*
 * Produces one of three text label bodies picked by an integer kind. Each branch may stop early
 * through the composer's C() and V(); otherwise it resolves a string resource through J0 and
 * passes it to c3_2.b with mostly default arguments. The companion keeps one shared instance per
 * kind.
 */
package app.banner

import androidx.compose.material3.c3_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.f3_2
import compose.applier.d0_2
import compose.applier.m_2
import ixvelio.app.remove.R
import x.h1_2

class ButtonLabelLambda(
    val kind: Int
) : Function3<h1_2, m_2, Int, Unit> {
    companion object {
        val floatingButton = ButtonLabelLambda(0)
        val floatingButtonAlt = ButtonLabelLambda(1)
        val subscribeButton = ButtonLabelLambda(2)
    }

    override fun invoke(scope: h1_2, composer: m_2, changed: Int) {
        when (kind) {
            0 -> {
                // Stops early only when changed masked with 0x51 equals 16 and C() returns true.
                // For example, changed 16 masks to 16 and qualifies, while 17 masks to 17 and does
                // not. The cast throws ClassCastException if the composer is not a d0_2.
                if ((changed and 0x51) == 16) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                c3_2.b(
                    com.bumptech.glide.e_2.J0(R.string.home_button_floating, composer), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            // Passes exactly the same resource and arguments as kind 0.
            1 -> {
                if ((changed and 0x51) == 16) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                c3_2.b(
                    com.bumptech.glide.e_2.J0(R.string.home_button_floating, composer), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            else -> {
                // Every kind other than 0 and 1 lands here, not only 2.
                if ((changed and 0x51) == 16) {
                    val d0 = composer as d0_2
                    if (d0.C()) {
                        d0.V()
                        return
                    }
                }
                val text = com.bumptech.glide.e_2.J0(R.string.premium_plan_subscribe_button, composer)
                // Reads l(f3_2.a), casts the result to e3_2 and takes its h field. That value
                // fills the slot the other kinds leave null, and the last flag word becomes 65534
                // instead of 131070.
                val text2 = (((composer as d0_2).l(f3_2.a) as e3_2).h)
                c3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, text2, composer,
                    0, 0, 65534
                )
            }
        }
    }
}
