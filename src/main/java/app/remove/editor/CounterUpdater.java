/*
 * Suspend lambda that takes an Integer count, sets it on the activity's save button and then asks
 * the activity to refresh its controls. invoke builds a fresh copy through create, which stores
 * the argument in value, and runs it at once; the body never suspends and returns Unit.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ixvelio.app.remove.databinding.ActivityRemoveObjectBinding;

public final class CounterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Integer passed to create; invokeSuspend casts it back, so any other type fails
     * there.
     */
    public Object value;
    public final RemoveObjectActivity activity;

    public CounterUpdater(RemoveObjectActivity removeObjectActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = removeObjectActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CounterUpdater counterUpdater = new CounterUpdater(this.activity, continuation);
        counterUpdater.value = obj;
        return counterUpdater;
    }

    @Override
    public final Object invoke(Object num, Object continuation) {
        return ((CounterUpdater) create((Integer) num, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Integer count = (Integer) value;
        RemoveObjectActivity activity = this.activity;
        ActivityRemoveObjectBinding binding = activity.binding;
        // A null binding means it was never set; this throws an uninitialized-property exception
        // naming "binding" instead of a NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.tvSave.setCounter(count);
        // Runs after setCounter, so anything the refresh reads from the button already sees the
        // new count.
        activity.refreshControls();
        return Unit.INSTANCE;
    }
}
