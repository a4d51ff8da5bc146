/*
 * Coroutine body that, when started in a CoroutineScope, launches a child in that scope which runs
 * observeProcessingFlow for the owning BaseActivity, then completes without suspending. create
 * binds a copy to the scope passed in, and invoke runs that copy.
 */
package app.base;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LaunchHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope given to create; invokeSuspend casts it to CoroutineScope, so it must be set
     * before the body runs.
     */
    public Object L$0;
    public final BaseActivity owner;

    public LaunchHandlerCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.owner = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchHandlerCoroutine launchHandlerCoroutine = new LaunchHandlerCoroutine(this.owner, continuation);
        launchHandlerCoroutine.L$0 = obj;
        return launchHandlerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LaunchHandlerCoroutine launchHandlerCoroutine = (LaunchHandlerCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchHandlerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The child uses the scope's own context and is scheduled right away with DEFAULT start.
        // The body does not wait for it and drops the returned Job.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.L$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> ObserveProcessingFlowKt.observeProcessingFlow(this.owner, c));
        return Unit.INSTANCE;
    }
}
