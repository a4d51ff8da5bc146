/*
 * Coroutine body that, when run inside a coroutine scope, reads that scope back and passes it to
 * the same helper call five times, each time with a new continuation object built around the same
 * activity. create stores the scope in value, and invoke builds a fresh instance and runs
 * invokeSuspend at once, so create always comes before the body that reads value. The body returns
 * Unit right after the fifth call and never suspends itself.
 */
package app.remove.editor;

import basics.Unit;
import continuations.Continuation2;
import functions.Function2;
import lambdas.SuspendLambda;
import scope.CoroutineScope;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import suspension.CoroutineSingletons;

public final class ActivityJobLauncher extends SuspendLambda implements Function2 {
    /**
     * Receiver stored by create; invokeSuspend casts it to CoroutineScope, so it must hold a scope
     * by the time the body runs.
     */
    public Object value;
    public final RemoveObjectActivity activity;

    public ActivityJobLauncher(RemoveObjectActivity removeObjectActivity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = removeObjectActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ActivityJobLauncher activityJobLauncher = new ActivityJobLauncher(this.activity, continuation2);
        activityJobLauncher.value = obj;
        return activityJobLauncher;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((ActivityJobLauncher) create((CoroutineScope) coroutineScope, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        RemoveObjectActivity removeObjectActivity = this.activity;
        // All five calls pass the same scope and identical null, 0 and 3 arguments; only the
        // continuation class differs, and each gets the activity and a null parent.
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveStateContinuation(removeObjectActivity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new CollectStateContinuation(removeObjectActivity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new CollectWireContinuation(removeObjectActivity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new CollectUiModelContinuation(removeObjectActivity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveEventsContinuation(removeObjectActivity, null), 3);
        return Unit.INSTANCE;
    }
}
