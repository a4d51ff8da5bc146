package app.base;

import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import scope.CoroutineScope;
import suspension.CoroutineSingletons;

/**
 * Coroutine body that starts DelayedRefresh in the received scope and passes the delay on
 * unchanged.
 */
public final class DelayedLaunchCoroutine extends SuspendLambda implements Function2 {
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
        // The delay and owner are copied into the new instance, so each invocation keeps its own
        // values.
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
        com.bumptech.glide.e_2.M0(obj);
        d_2LaunchHelper:
        {
        }
        // Starts the delayed refresh as a child coroutine; this body does not wait the delay
        // itself.
        com.bumptech.glide.d_2.K1((CoroutineScope) this.L$0, null, 0, new DelayedRefresh(this.$delayMs, this.owner, null), 3);
        return Unit.INSTANCE;
    }
}
