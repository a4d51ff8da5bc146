/*
 * Logs the POPUP_SERVICE_SELECTOR_LAUNCH event to Firebase Analytics with no parameters, as a
 * one-shot coroutine body. create makes a fresh instance bound to the same ActivityHelper for each
 * launch, and invoke builds that instance and runs it. invokeSuspend rethrows a failed resume
 * result before logging, so a failure sends no event.
 */
package app.banner;

import android.os.Bundle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogServiceLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ActivityHelper navigator;

    public LogServiceLaunchCoroutine(ActivityHelper activityHelper, Continuation continuation) {
        super(2, continuation);
        this.navigator = activityHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LogServiceLaunchCoroutine(this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LogServiceLaunchCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Throws NullPointerException when navigator is null, before any event is sent.
        this.navigator.getClass();
        Bundle _params = new Bundle();
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("POPUP_SERVICE_SELECTOR_LAUNCH", _params);
        return Unit.INSTANCE;
    }
}
