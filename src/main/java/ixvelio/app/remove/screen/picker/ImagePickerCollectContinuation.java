/*
 * Holds the suspended state of a collector's emit call on FeatureSwitchCollector. When the
 * coroutine resumes, invokeSuspend stores the resumed value and calls emit again with this same
 * object, so emit continues from the label saved here rather than starting over.
 */
package ixvelio.app.remove.screen.picker;

import app.flow.remove.FeatureSwitchCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ImagePickerCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeatureSwitchCollector collector;

    public ImagePickerCollectContinuation(FeatureSwitchCollector featureSwitchCollector, Continuation continuation) {
        super(continuation);
        this.collector = featureSwitchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
