/*
 * Coroutine body that takes a boolean. When the boolean is true, it replaces the premium view
 * model's subscription state with a UsageCounterDelta whose nine counters are all null; false
 * leaves the state untouched. create stores the boolean on a fresh instance. invokeSuspend resets
 * the state in a compare-and-set loop, so a write that races with another writer is retried rather
 * than skipped. The all-null value matches what SyncUsageCounters publishes for premium users.
 */
package app.base;

import app.usage.UsageCounterDelta;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearStateWhenEnabled extends SuspendLambda implements Function2<Object, Object, Object> {

    public boolean enabled;
    public final PremiumViewModel viewModel;

    public ClearStateWhenEnabled(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ClearStateWhenEnabled clearStateWhenEnabled = new ClearStateWhenEnabled(this.viewModel, continuation);
        // Unboxing a null value here would throw NullPointerException.
        clearStateWhenEnabled.enabled = ((Boolean) value).booleanValue();
        return clearStateWhenEnabled;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The argument is unboxed and then boxed again. A non-Boolean argument fails with
        // ClassCastException.
        return ((ClearStateWhenEnabled) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableStateFlow mutableStateFlow;
        Object limit;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.enabled) {
            // Reset all remaining-use counters
            do {
                mutableStateFlow = this.viewModel.subscriptionState;
                limit = mutableStateFlow.getValue();
                UsageCounterDelta previous = (UsageCounterDelta) limit;
            } while (!mutableStateFlow.compareAndSet(limit, new UsageCounterDelta(null, null, null, null, null, null, null, null, null)));
        }
        return Unit.INSTANCE;
    }
}
