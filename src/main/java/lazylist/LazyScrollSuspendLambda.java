/*
 * Suspend lambda that moves a list state to a given index and offset. It passes both values to the
 * state's scroll controller, clears the pending request, resets the key state and calls the
 * remeasurable if there is one. create copies the captured index and offset into a new instance
 * for each call, and invoke runs that instance at once with the unit value.
 */
package lazylist;

import java.util.Set;

import layout.Remeasurable;
import state.PagerViewModel;

public final class LazyScrollSuspendLambda extends wj.i_2 implements dk.n_2 {
    public final y.d0_2 state;
    public final int index;
    public final int offset;

    public LazyScrollSuspendLambda(y.d0_2 lazyListState, int index, int offset, uj.f_2 delegate) {
        super(2, delegate);
        this.state = lazyListState;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 continuation) {
        int index = this.index;
        int offset = this.offset;
        return new LazyScrollSuspendLambda(
            this.state,
            index,
            offset,
            continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((LazyScrollSuspendLambda) create(
            (PagerViewModel) scope, (uj.f_2) continuation
        )).invokeSuspend(qj.z_2.a);
        return qj.z_2.a;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vj.a_2 suspended = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(result);
        y.d0_2 lazyListState = this.state;
        ScrollController scrollController = lazyListState.a;
        scrollController.update(
            this.index,
            this.offset
        );
        scrollController.pending = null;
        LazyKeyState lazyKeyState = lazyListState.m;
        // Clearing the stored keys and setting lastIndex to -1, which is below any valid item
        // index, leaves the key state empty after the jump.
        Set<?> set = (Set<?>) lazyKeyState.keys;
        set.clear();
        lazyKeyState.placement = androidx.compose.foundation.lazy.layout.d_2.b;
        lazyKeyState.lastIndex = -1;
        Remeasurable remeasurable = lazyListState.j;
        // When no remeasurable is set, the jump changes only state, and nothing is triggered here.
        if (remeasurable != null) {
            androidx.compose.ui.node.a_2 node = (androidx.compose.ui.node.a_2) remeasurable;
            node.h();
        }
        return qj.z_2.a;
    }
}
