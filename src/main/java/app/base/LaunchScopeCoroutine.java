package app.base;

import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import scope.CoroutineScope;
import suspension.CoroutineSingletons;

/**
 * Coroutine body that starts the action-collecting coroutine in the scope it receives as L$0.
 */
public final class LaunchScopeCoroutine extends SuspendLambda implements Function2 {
    public Object L$0;
    public final BaseActivity owner;

    public LaunchScopeCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchScopeCoroutine launchScopeCoroutine = new LaunchScopeCoroutine(this.owner, continuation);
        launchScopeCoroutine.L$0 = obj;
        return launchScopeCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create stores the scope in L$0, which invokeSuspend then reads; calling invokeSuspend
        // without create leaves L$0 null.
        LaunchScopeCoroutine launchScopeCoroutine = (LaunchScopeCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchScopeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        // Starts a child coroutine and returns at once, without waiting for it to finish.
        com.bumptech.glide.d_2.K1((CoroutineScope) this.L$0, null, 0, new CollectActionsCoroutine(this.owner, null), 3);
        return Unit.INSTANCE;
    }
}
