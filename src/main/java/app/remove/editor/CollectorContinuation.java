/*
 * Suspension frame for FeatureSwitchCollector.emit: on resume it stores the result, marks
 * stateFlags and calls emit again on the same collector, passing itself.
 */
package app.remove.editor;

import app.flow.remove.FeatureSwitchCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final FeatureSwitchCollector collector;

    public CollectorContinuation(FeatureSwitchCollector featureSwitchCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = featureSwitchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits untouched.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
