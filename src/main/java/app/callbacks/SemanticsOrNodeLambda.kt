/*
 * One-argument callback that picks its branch by kind: kind 0 passes its argument, cast to v_2,
 * with t_2.a[15] and the flag to r_2.x.a; any other kind returns field f or c of the node's w by
 * the flag.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

import s1.r_2
import s1.t_2
import s1.v_2

class SemanticsOrNodeLambda(
    val flag: Boolean,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        return when (kind) {
            0 -> {
                val receiver = p1 as v_2
                r_2.x.a(
                    receiver,
                    t_2.a[15],
                    flag
                )
                Unit
            }
            else -> {
                val node = p1 as androidx.compose.ui.node.a_2
                val nodes = node.w
                if (flag) nodes.f else nodes.c
            }
        }
    }
}
