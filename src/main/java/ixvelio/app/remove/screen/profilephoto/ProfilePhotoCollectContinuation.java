/*
 * Saved frame for a FlowCollector's suspended emit. On resume, invokeSuspend records the value and
 * calls emit again with this frame and a null value, so emit resumes from its stored label.
 */
package ixvelio.app.remove.screen.profilephoto;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ProfilePhotoCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public ProfilePhotoCollectContinuation(FlowCollector featureSwitchCollector, Continuation continuation) {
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
