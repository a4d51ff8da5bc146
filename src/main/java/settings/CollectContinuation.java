/*
 * Continuation that lets FeatureSwitchCollector.emit resume after it suspends: it stores the
 * result and a label, then calls emit again with itself and a null value.
 */
package settings;

import app.flow.remove.FeatureSwitchCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FeatureSwitchCollector collector;

    public CollectContinuation(FeatureSwitchCollector featureSwitchCollector, Continuation continuation) {
        super(continuation);
        this.collector = featureSwitchCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Under the Kotlin continuation convention, this marks the call as a resumption before
        // null is passed in place of the value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
