package app.base;

import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import scope.CoroutineScope;
import suspension.CoroutineSingletons;

/**
 * Coroutine body that starts ObserveProcessingFlow in the scope it receives as L$0.
 */
public final class LaunchHandlerCoroutine extends SuspendLambda implements Function2 {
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
        // create stores the scope in L$0 before invokeSuspend runs.
        LaunchHandlerCoroutine launchHandlerCoroutine = (LaunchHandlerCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchHandlerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        // The child coroutine is started without waiting for it, so this body finishes
        // immediately.
        com.bumptech.glide.d_2.K1((CoroutineScope) this.L$0, null, 0, new ObserveProcessingFlow(this.owner, null), 3);
        return Unit.INSTANCE;
    }
}
