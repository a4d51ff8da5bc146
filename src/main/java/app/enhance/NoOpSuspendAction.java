/*
 * A two-argument suspend lambda whose body only rethrows a failure it was resumed with and
 * otherwise completes with Unit.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NoOpSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public NoOpSuspendAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores the value argument and builds a two-argument instance, whatever arity this one
        // was given.
        return new NoOpSuspendAction(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh instance and returns Unit without suspending.
        NoOpSuspendAction action = (NoOpSuspendAction) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
