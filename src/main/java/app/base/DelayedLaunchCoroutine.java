/*
 * Coroutine body that, when started in a CoroutineScope, launches a DelayedRefresh child in that
 * same scope with the stored delay and PremiumViewModel. It then finishes at once without
 * suspending. create makes a fresh copy bound to the given scope, and invoke uses that copy to run
 * the body.
 */
package app.base;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelayedLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope set by create; invokeSuspend casts it, so the body must run on an instance
     * made by create.
     */
    public Object L$0;
    public final long $delayMs;
    public final PremiumViewModel owner;

    public DelayedLaunchCoroutine(long j, PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.$delayMs = j;
        this.owner = premiumViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DelayedLaunchCoroutine delayedLaunchCoroutine = new DelayedLaunchCoroutine(this.$delayMs, this.owner, continuation);
        delayedLaunchCoroutine.L$0 = obj;
        return delayedLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        DelayedLaunchCoroutine delayedLaunchCoroutine = (DelayedLaunchCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        delayedLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        d_2LaunchHelper:
        {
        }
        // launch returns without waiting, so the delay happens inside the child, and the returned
        // Job is not kept.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.L$0, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedRefresh(this.$delayMs, this.owner, null));
        return Unit.INSTANCE;
    }
}
