package app.remove.editor;

import basics.Unit;
import checks.Intrinsics;
import continuations.Continuation2;
import functions.Function2;
import lambdas.SuspendLambda;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import suspension.CoroutineSingletons;
import app.viewbinding.EditorBinding;

/**
 * Shows each emitted count on the counter view, then tells the activity that the counter changed.
 */
public final class CounterUpdater extends SuspendLambda implements Function2 {
    public Object value;
    public final RemoveObjectActivity activity;

    public CounterUpdater(RemoveObjectActivity removeObjectActivity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = removeObjectActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        CounterUpdater counterUpdater = new CounterUpdater(this.activity, continuation);
        counterUpdater.value = obj;
        return counterUpdater;
    }

    @Override
    public final Object invoke(Object num, Object continuation) {
        return ((CounterUpdater) create((Integer) num, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(result);
        Integer count = (Integer) value;
        RemoveObjectActivity activity = this.activity;
        EditorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The count may be null, and it is passed through to the counter view unchanged.
        binding.counterView.setCounter(count);
        activity.onCounterChanged();
        return Unit.INSTANCE;
    }
}
