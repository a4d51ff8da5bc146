package lazylist;

import dispatch.MessageListener;

/**
 * Continuation state for the owner's suspending e call. It holds the locals kept while that call
 * is suspended.
 */
public final class LazyScrollContinuation extends wj.c_2 {
    public final y.d0_2 owner;
    public MessageListener scrollMutator;
    public y.d0_2 lazyState;
    public int label;
    public Object value;
    public dk.n_2 block;

    public LazyScrollContinuation(y.d0_2 lazyState, uj.f_2 continuation) {
        super(continuation);
        this.owner = lazyState;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.value = result;
        // Flagging the label with the sign bit makes the re-entered e call resume rather than
        // start over.
        label |= Integer.MIN_VALUE;
        return this.owner.e(null, null, this);
    }
}
