/*
 * Continuation that holds the suspended state of FeatureSwitchCollector.emit. On resume it stores
 * the result, sets the sign bit of label, and calls emit again with itself so emit can continue.
 */
package restyle;

import app.flow.remove.FeatureSwitchCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FeatureSwitchCollector flow;

    public FlowEmitContinuation(FeatureSwitchCollector featureSwitchCollector, Continuation continuation) {
        super(continuation);
        this.flow = featureSwitchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // emit can read the set sign bit to tell this resumption apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
