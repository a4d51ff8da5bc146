package app.enhance;

import app.continuation.Continuation;
import app.continuation.impl.SuspendLambda;
import app.continuation.state.CoroutineSingletons;
import app.functions.Function2;
import app.lang.Unit;

/**
 * Suspend lambda whose body does nothing and completes with Unit.
 */
public final class NoOpSuspendAction extends SuspendLambda implements Function2 {

    public NoOpSuspendAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity is always 2 here, whatever the original instance was built with.
        return new NoOpSuspendAction(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoOpSuspendAction action = (NoOpSuspendAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Called with the incoming result before returning; the body itself has no work.
        com.bumptech.glide.e_2.M0(obj);
        return Unit.INSTANCE;
    }
}
