/*
 * Continuation used when FeatureSwitchCollector.emit suspends. On resume it keeps the resumed
 * value in result and calls emit again with a null value and itself, so the collector can continue
 * from the step recorded in label.
 */
package app.enhance;

import app.flow.remove.FeatureSwitchCollector;

public final class EnhanceCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final FeatureSwitchCollector collector;
    public int label;

    public EnhanceCollectContinuation(FeatureSwitchCollector featureSwitchCollector, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.collector = featureSwitchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resumed call for the collector's state machine
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
