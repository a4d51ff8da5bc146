/*
 * Passes its nine captured values to g0_2.f, followed by the composer and two flag words. default2
 * has its low bit set before it goes through z, while default3 is passed as stored. The incoming
 * changed value is not forwarded.
 */
package lazylist

import kk.g0_2
import u.n0_2
import x.z0_2

// Re-invokes the list composable with the captured arguments.
class ElementLambda(
    val modifier: v0.p_2,
    val coroutineScope: LazyListState,
    val lifecycleOwner: z0_2,
    val drawerState: Boolean,
    val label: x.g_2,
    val title: v0.c_2,
    val description: n0_2,
    val placeholder: Boolean,
    val callback: Function1<*, *>,
    val default2: Int,
    val default3: Int,
) : Function2<k0.m_2, Int, Unit> {

    override fun invoke(
        composer: k0.m_2,
        changed: Int
    ) {
        // 0x10 becomes 0x11 before z is applied.
        g0_2.f(
            this@ElementLambda.modifier,
            this@ElementLambda.coroutineScope,
            this@ElementLambda.lifecycleOwner,
            this@ElementLambda.drawerState,
            this@ElementLambda.label,
            this@ElementLambda.title,
            this@ElementLambda.description,
            this@ElementLambda.placeholder,
            this@ElementLambda.callback,
            composer,
            kotlin.jvm.internal.m_2.z(this@ElementLambda.default2 or 1),
            this@ElementLambda.default3
        )
    }

}
