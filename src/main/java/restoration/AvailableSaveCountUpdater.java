/*
 * Suspend lambda that writes an Integer into the availableSaveCount field of the view model's UI
 * state. create binds the incoming value to count on a fresh instance, and invoke runs that
 * instance at once. The body never suspends, so the update is done before invoke returns.
 */
package restoration;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AvailableSaveCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object count;
    public final RestorationViewModel viewModel;

    public AvailableSaveCountUpdater(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = restorationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AvailableSaveCountUpdater updater = new AvailableSaveCountUpdater(this.viewModel, continuation);
        updater.count = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be an Integer or null; any other type fails this cast.
        AvailableSaveCountUpdater updater = (AvailableSaveCountUpdater) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.count;
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        Object value;
        // This is a read, copy and compareAndSet loop: if another writer replaces the state
        // between getValue and compareAndSet, the swap fails and the copy is rebuilt from the
        // newer value. Mask 8191 sets bits 0 to 12, so every field except availableSaveCount (bit
        // 13) keeps its current value.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, null, null, null, null, null, false, null, false, false, null, null, null, null, num, 8191)));
        return Unit.INSTANCE;
    }
}
