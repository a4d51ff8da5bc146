/*
 * A coroutine body that shows the activity's error popup with the API error type and then
 * completes without suspending.
 */
package app.enhance;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.state.ErrorType;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class ActivityInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceImageActivity activity;

    public ActivityInitAction(EnhanceImageActivity enhanceImageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityInitAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance so every launch has its own state, then runs it with
        // Unit as the initial result.
        ActivityInitAction action = (ActivityInitAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, so the popup appears only on a
        // normal start.
        kotlin.ResultKt.throwOnFailure(obj);
        ErrorType errorCode = ErrorType.API;
        this.activity.showErrorPopup(errorCode, null, null);
        return Unit.INSTANCE;
    }
}
