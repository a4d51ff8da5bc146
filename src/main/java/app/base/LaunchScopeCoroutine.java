/*
 * Coroutine body that launches, in the CoroutineScope it is started in, a child running
 * collectActions for the owning BaseActivity, and then returns Unit without suspending. create
 * gives each run its own instance holding the scope.
 */
package app.base;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LaunchScopeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the scope; the cast in invokeSuspend relies on it.
     */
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
        // invoke builds a new instance through create each time and runs that instance, leaving
        // the receiver's own L$0 unchanged.
        LaunchScopeCoroutine launchScopeCoroutine = (LaunchScopeCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchScopeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.L$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ActionCollector2Kt.collectActions(this.owner, c));
        return Unit.INSTANCE;
    }
}
