/*
 * Coroutine body that takes a list, ignores it and finishes at once with Unit, rethrowing only a
 * failed result handed to invokeSuspend.
 */
package app.billing;

import java.util.List;

public final class PurchaseResultLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public PurchaseResultLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // obj is dropped, so each call gets a fresh instance that keeps only the continuation.
        return new PurchaseResultLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        PurchaseResultLambda lambda = (PurchaseResultLambda) create((List) list, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invokeSuspend runs directly with Unit, so the body completes synchronously and invoke
        // never suspends.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
