/*
 * Wraps a one-argument callback as a two-argument suspend function: create builds a fresh instance
 * holding the incoming value, and invokeSuspend passes that value to the callback without
 * suspending.
 */
package app.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Passes each received value on to the callback.
public final class ValueSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final Function1 callback;

    public ValueSuspendLambda(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ValueSuspendLambda lambda = new ValueSuspendLambda(callback, continuation);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object p2, Object p1) {
        // A new instance is built for each call, so this object's own value is never used; the
        // result of invokeSuspend is discarded and Unit is returned.
        ValueSuspendLambda lambda = (ValueSuspendLambda) create(p2, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here, before the callback runs.
        kotlin.ResultKt.throwOnFailure(obj);
        Object current = this.value;
        this.callback.invoke(current);
        return Unit.INSTANCE;
    }
}
