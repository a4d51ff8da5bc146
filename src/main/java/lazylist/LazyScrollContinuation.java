/*
 * Continuation that lets LazyListState.scroll resume after it suspends: it stores the owning
 * state, the result it is resumed with and a label, then calls scroll again with itself.
 */
package lazylist;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class LazyScrollContinuation extends ContinuationImpl {
    public final LazyListState owner;
    public MutatePriority scrollMutator;
    public LazyListState lazyState;
    public int label;
    public Object value;
    public Function2 block;

    public LazyScrollContinuation(LazyListState lazyState, Continuation continuation) {
        super(continuation);
        this.owner = lazyState;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.value = result;
        // Under the Kotlin continuation convention, setting the sign bit of label marks the call
        // as a resumption, which is why scroll can be called again with null for its other two
        // arguments.
        label |= Integer.MIN_VALUE;
        return this.owner.scroll(null, null, this);
    }
}
