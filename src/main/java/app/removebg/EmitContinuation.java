/*
 * State holder for a suspended emit on the stored collector; label and result keep where that call
 * stopped and what it resumed with, and invokeSuspend feeds them back by calling emit with this
 * continuation.
 */
package app.removebg;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final FlowCollector collector;

    public EmitContinuation(FlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the continuation as resumed before re-entering emit.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
