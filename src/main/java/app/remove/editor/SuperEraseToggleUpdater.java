package app.remove.editor;

import basics.Unit;
import continuations.Continuation2;
import flows.MutableStateFlow;
import functions.Function2;
import lambdas.SuspendLambda;
import suspension.CoroutineSingletons;

/**
 * Copies each emitted pro status into the UI model, leaving every other field unchanged.
 */
public final class SuperEraseToggleUpdater extends SuspendLambda implements Function2 {
    public boolean isProUser;
    public final RemoveObjectViewModel viewModel;

    public SuperEraseToggleUpdater(RemoveObjectViewModel removeObjectViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SuperEraseToggleUpdater superEraseToggleUpdater = new SuperEraseToggleUpdater(this.viewModel, continuation2);
        superEraseToggleUpdater.isProUser = (Boolean) obj;
        return superEraseToggleUpdater;
    }

    @Override
    public final Object invoke(Object bool, Object continuation2) {
        boolean booleanValue = (Boolean) bool;
        return ((SuperEraseToggleUpdater) create(Boolean.valueOf(booleanValue), (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        boolean isPro = this.isProUser;
        MutableStateFlow mutableStateFlow = this.viewModel.uiModel;
        Object value;
        // Mask 767 keeps all fields except isProUser. The retry loop keeps concurrent updates to
        // other fields from being lost.
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                RemoveObjectUiModel.copy((RemoveObjectUiModel) value, null, null, false, false, null, null, false, false, isPro, false, 767))) {}
        return Unit.INSTANCE;
    }
}
