/*
 * Passes the current scroll position of a Compose ScrollState to a callback, once per launch, as a
 * coroutine body. create copies both captured values into a fresh instance, invoke builds that
 * instance and runs it, and invokeSuspend performs the call.
 */
package app.banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InvokeFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 dataSource;
    public final androidx.compose.foundation.ScrollState flagStore;

    public InvokeFlagCoroutine(Function1 dataSource, androidx.compose.foundation.ScrollState flagStore, Continuation continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
        this.flagStore = flagStore;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InvokeFlagCoroutine(this.dataSource, this.flagStore, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((InvokeFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The position is read when the coroutine runs, not when it was created, so the callback
        // sees the scroll offset at that moment.
        this.dataSource.invoke(this.flagStore.getValue());
        return Unit.INSTANCE;
    }
}
