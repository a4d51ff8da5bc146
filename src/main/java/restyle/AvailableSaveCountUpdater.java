/*
 * Suspend function object invoked with each new save count. invoke builds a fresh instance bound
 * to the same view model, with the count stored in availableSaveCount, and runs invokeSuspend at
 * once. invokeSuspend swaps the count into uiState in a compare-and-set loop. The body never
 * suspends, so every call finishes before it returns Unit.
 */
package restyle;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Takes an Integer and writes it into uiState as availableSaveCount. Every other field is kept.
 */
public final class AvailableSaveCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; it is untyped so it can carry the argument until the cast to Integer.
     */
    public Object availableSaveCount;

    public AvailableSaveCountUpdater(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    public final RestyleViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AvailableSaveCountUpdater updater = new AvailableSaveCountUpdater(this.viewModel, continuation);
        // Holds the Integer passed to invoke. A null count clears availableSaveCount.
        updater.availableSaveCount = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casting the argument to Integer throws for any other type, while null passes through.
        return ((AvailableSaveCountUpdater) create((Integer) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure instead of Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        Integer count = (Integer) this.availableSaveCount;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        Object value;
        // Re-reads the state and retries while compareAndSet rejects the swap, so a write made in between is
        // not lost.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, RestyleUiState.copy((RestyleUiState) value, null, null, null, null, null, false, false, null, count, 511)));
        return Unit.INSTANCE;
    }
}
