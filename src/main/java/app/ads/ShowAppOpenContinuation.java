/*
 * Holds the suspended state of FullScreenAdManager.showAppOpen between suspension points: the
 * saved manager and activity, the state label and the resume value.
 */
package app.ads;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowAppOpenContinuation extends ContinuationImpl {
    public FullScreenAdManager savedManager;
    public Activity savedActivity;
    public int label;
    public final FullScreenAdManager owner;
    public Object result;

    public ShowAppOpenContinuation(FullScreenAdManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed from a suspension point
        this.label |= 0x80000000;
        // Re-enters showAppOpen with this frame so it continues from the stored label.
        return this.owner.showAppOpen(null, this);
    }
}
