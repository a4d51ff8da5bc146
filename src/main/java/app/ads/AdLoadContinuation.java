/*
 * Holds the suspended state of AdsController.initializeAds between suspension points: a saved
 * controller, the state label and the value the coroutine was resumed with.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdsController savedController;
    public int label;
    public final AdsController owner;
    public Object result;

    public AdLoadContinuation(AdsController owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed from a suspension point
        this.label |= 0x80000000;
        // Re-enters initializeAds with this frame, which carries the stored label and result, so
        // the call continues where it suspended.
        return this.owner.initializeAds(null, this);
    }
}
