/*
 * Continuation for a suspending emit on the wrapped FlowCollector: when resumed, it records the
 * result and calls emit again so emit can carry on from where it suspended.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final FlowCollector collector;
    /**
     * Value the suspended call resumed with, for emit to read.
     */
    public Object result;
    public int label;

    public CollectContinuation(FlowCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells emit that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
