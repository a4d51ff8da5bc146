package app.banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes the result of flagStore.a() to dataSource once per run.
 */
public final class InvokeFlagCoroutine extends SuspendLambda implements Function2 {

    public final Function1 dataSource;
    public final t.f2_2 flagStore;

    public InvokeFlagCoroutine(Function1 dataSource, t.f2_2 flagStore, Continuation continuation) {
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
        // value only has to cast to vm.d0_2; the body never reads it.
        return ((InvokeFlagCoroutine) create((vm.d0_2) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.e_2.M0(result);
        this.dataSource.invoke(this.flagStore.a());
        return Unit.INSTANCE;
    }
}
