/*
 * Holds all arguments of one list composable call so that the call can be run again as a Function2
 * of the composer and an Int. invoke passes the captured values, in their declared order, to
 * com.bumptech.glide.e_2.M, followed by the composer. The action flags are passed with their low
 * bit set, while default2 and default3 keep their stored values.
 */
package lazylist

import u.n0_2
import x.z0_2

class ComposeCallLambda(
    val filter: v0.p_2,
    val viewModelFactory: LazyListState,
    val title: z0_2,
    val reverseLayout: Boolean,
    val isVertical: Boolean,
    val flingBehavior: n0_2,
    val userScrollEnabled: Boolean,
    val beyondBoundsItemCount: Int,
    val alignment: v0.b_2,
    val arrangement: x.i_2,
    val crossAlignment: v0.c_2,
    val crossArrangement: x.g_2,
    val collapsingToolbar: Function1<*, *>,
    val action: Int,
    val default2: Int,
    val default3: Int,
) : Function2<k0.m_2, Int, Unit> {

    override fun invoke(
        composer: k0.m_2,
        repositoryPath: Int
    ) {
        // The OR sets bit 0 of action before it goes through z: 0x30 becomes 0x31, and 0x31 is
        // unchanged.
        com.bumptech.glide.e_2.M(
            this@ComposeCallLambda.filter,
            this@ComposeCallLambda.viewModelFactory,
            this@ComposeCallLambda.title,
            this@ComposeCallLambda.reverseLayout,
            this@ComposeCallLambda.isVertical,
            this@ComposeCallLambda.flingBehavior,
            this@ComposeCallLambda.userScrollEnabled,
            this@ComposeCallLambda.beyondBoundsItemCount,
            this@ComposeCallLambda.alignment,
            this@ComposeCallLambda.arrangement,
            this@ComposeCallLambda.crossAlignment,
            this@ComposeCallLambda.crossArrangement,
            this@ComposeCallLambda.collapsingToolbar,
            composer,
            kotlin.jvm.internal.m_2.z(this@ComposeCallLambda.action or 1),
            kotlin.jvm.internal.m_2.z(this@ComposeCallLambda.default2),
            this@ComposeCallLambda.default3
        )
    }

}
