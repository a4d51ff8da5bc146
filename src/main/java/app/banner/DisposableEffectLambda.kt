/*
 * Builds the w0_2 result for one captured a_2 state. Each kind first calls a_2.a with that state
 * and t_2.f, then returns a new object.
 */
package app.banner

import androidx.compose.material3.v2_2
import effect.ControllerDisposable
import compose.applier.w0_2
import compose.applier.x0_2
import sa.a_2
import a1.t_2

class DisposableEffectLambda(
    val state: a_2,
    val kind: Int
) : Function1<x0_2, w0_2> {
    override fun invoke(scope: x0_2): w0_2 {
        val state = state
        return when (kind) {
            0 -> {
                a_2.a(state, t_2.f, false)
                v2_2()
            }
            // Only kind 1 passes true and returns ControllerDisposable(state, 8). All other kinds
            // pass false and return v2_2().
            1 -> {
                a_2.a(state, t_2.f, true)
                ControllerDisposable(state, 8)
            }
            else -> {
                a_2.a(state, t_2.f, false)
                v2_2()
            }
        }
    }
}
