/*
 * Implements p1_2 by sending a, d and e to scrollableState, which is built around this state with
 * tag 12, while b and c read observable Boolean snapshot states. The scroll position is built once
 * from the constructor's index and offset, and resolveIndex is the step that updates it. e first
 * calls d() on the item animator and then hands the priority and block to the scrollable state.
 * The companion Saver is built from a save step and a restore step.
 */
package lazylist

import androidx.compose.runtime.ParcelableSnapshotMutableState
import lambdas.TaggedFunction
import u.p1_2

// Scroll state of a lazy list, starting at the given item index and scroll offset.
class LazyListState(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int
) : p1_2 {

    var isScrolling: Float = 0.0f

    var cachedMeasuredItemOffset: androidx.compose.foundation.lazy.layout.z_2? = null

    var wasScrollingForward = false

    var remeasurementTarget: n1.a1_2? = null

    /**
     * Fields b and c are built from the starting index and offset, and e is built from the
     * starting index, so all three agree at construction.
     */
    val scrollPosition: y.y_2 = y.y_2().also { position ->
        position.b = x9.d_2.L(firstVisibleItemIndex)
        position.c = x9.d_2.L(firstVisibleItemScrollOffset)
        position.e = androidx.compose.foundation.lazy.layout.w_2(firstVisibleItemIndex)
    }

    val remeasurement: ParcelableSnapshotMutableState<*> = com.bumptech.glide.e_2.A0(y.a_2.a, k0.q3_2.a)

    val remeasurementModifier = w.m_2()

    val scrollableState = u.m_2(TaggedFunction(this, 12))

    val prefetchEnabled = true

    var lastMeasuredItem = -1

    val layoutModifier = y.a0_2(this, 0)

    val itemAnimator = androidx.compose.foundation.lazy.layout.b_2()

    val placementAnimator = y.k_2()

    val stateTracker = e7.f_2(6)

    var lastConstraints: Long = vm.e0_2.d(0, 0, 15)

    val touchMovementTracker = androidx.compose.foundation.lazy.layout.y_2()

    val isUserScrolling: ParcelableSnapshotMutableState<*> = com.bumptech.glide.e_2.A0(false, k0.q3_2.a)

    val isScrollInProgress: ParcelableSnapshotMutableState<*> = com.bumptech.glide.e_2.A0(false, k0.q3_2.a)

    val stickyHeaderInfo = androidx.compose.foundation.lazy.layout.b0_2()

    override fun a(): Boolean = scrollableState.a()

    override fun b(): Boolean = isScrollInProgress.value as Boolean

    override fun c(): Boolean = isUserScrolling.value as Boolean

    override fun d(floatVal: Float): Float = scrollableState.d(floatVal)

    /**
     * The item animator's d() runs before the scroll block starts.
     */
    override suspend fun e(scrollPriority: t.o1_2, block: Function2<*, *, *>) {
        itemAnimator.d()
        scrollableState.e(scrollPriority, block)
    }

    /**
     * The index computed by h from position.d and the requested index is returned. Only when it
     * differs from the requested index is it written to position.b, with the requested index
     * passed to e's c.
     */
    fun resolveIndex(modifier: y.m_2, index: Int): Int {
        val position = scrollPosition
        val mutateState = androidx.compose.foundation.lazy.layout.m_2.h(modifier, position.d, index)
        if (index != mutateState) {
            (position.b as k0.e3_2).d(mutateState)
            (position.e as androidx.compose.foundation.lazy.layout.w_2).c(index)
        }
        return mutateState
    }

    companion object {
        val Saver: s0.r_2

        init {
            val save = y.z_2.d
            val restore = y.u_2.g
            val saveWrapper = s0.a_2(save)
            s0.s_2.a
            Saver = s0.r_2(saveWrapper, restore)
        }
    }

}
