/*
 * Continuation used when FeatureSwitchCollector.emit suspends. On resume it stores the result,
 * sets the sign bit of label, and re-enters emit with a null value and this same object.
 */
package restoration;

import app.flow.remove.FeatureSwitchCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FeatureSwitchCollector collector;

    public EmitContinuation(FeatureSwitchCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
