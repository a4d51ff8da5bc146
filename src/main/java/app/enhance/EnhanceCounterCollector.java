/*
 * Coroutine body that takes an Integer counter value and writes it to the activity's action
 * button, then enables the actions only when the view model's bitmap result is non-null. create
 * makes a fresh instance bound to the same activity and stores the value in counter. invoke runs
 * that instance's invokeSuspend once and returns Unit, because nothing here suspends.
 */
package app.enhance;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.databinding.ActivityEnhanceImageBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EnhanceCounterCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object counter;
    public final EnhanceImageActivity activity;

    public EnhanceCounterCollector(EnhanceImageActivity enhanceImageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EnhanceCounterCollector anonymousInnerClass = new EnhanceCounterCollector(activity, continuation);
        anonymousInnerClass.counter = value;
        return anonymousInnerClass;
    }

    @Override
    public final Object invoke(Object num, Object continuation) {
        // The Integer cast throws ClassCastException for any other value type, before any view is
        // changed.
        EnhanceCounterCollector collector = (EnhanceCounterCollector) create((Integer) num, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Integer counter = (Integer) this.counter;
        EnhanceImageActivity enhanceImageActivity = activity;
        ActivityEnhanceImageBinding binding = enhanceImageActivity.binding;
        // Throws NullPointerException when the activity's binding is null, so the counter is
        // applied only while a binding exists.
        Intrinsics.checkNotNull(binding);
        binding.actionButton.setCounter(counter);
        // Example: counter 3 with a null bitmap result shows 3 on the button but leaves the
        // actions disabled.
        EnhanceImageActivity.setActionsEnabled(enhanceImageActivity, enhanceImageActivity.getViewModel().getUiBitmapResult().getValue() != null);
        return unit;
    }
}
