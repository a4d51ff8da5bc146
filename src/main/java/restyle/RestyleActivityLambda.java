/*
 * Coroutine body that, once started in a CoroutineScope, launches RestyleActivityLaunchLambda for
 * the held activity as a child job in that same scope. It returns Unit at once without waiting for
 * the child.
 */
package restyle;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

public final class RestyleActivityLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * create sets this to the receiver scope. invokeSuspend casts it to CoroutineScope, so it must
     * be set before the body runs.
     */
    public Object scope;

    public RestyleActivityLambda(RestyleActivity restyleActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = restyleActivity;
    }

    public final RestyleActivity activity;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RestyleActivityLambda lambda = new RestyleActivityLambda(this.activity, continuation);
        // Keeps the scope the coroutine was started in, so the child launched later joins that
        // scope.
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RestyleActivityLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RestyleActivity restyleActivity = this.activity;
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's context. DEFAULT
        // schedules it right away. The null continuation is fine because launch gives the child
        // its own.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestyleActivityLaunchLambda(restyleActivity, null));
        return Unit.INSTANCE;
    }
}
