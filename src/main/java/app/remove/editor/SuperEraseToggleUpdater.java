/*
 * Suspend lambda that takes a Boolean and writes it into the isProUser field of the view model's
 * uiModel flow, leaving every other field as it was. create stores the unboxed argument, invoke
 * runs a fresh instance at once, and invokeSuspend loops on compareAndSet, rebuilding the current
 * model with copy until no other writer has changed it in between. The body never suspends.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuperEraseToggleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean isProUser;
    public final RemoveObjectViewModel viewModel;

    public SuperEraseToggleUpdater(RemoveObjectViewModel removeObjectViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        SuperEraseToggleUpdater superEraseToggleUpdater = new SuperEraseToggleUpdater(this.viewModel, continuation2);
        superEraseToggleUpdater.isProUser = (Boolean) obj;
        return superEraseToggleUpdater;
    }

    @Override
    public final Object invoke(Object bool, Object continuation2) {
        boolean booleanValue = (Boolean) bool;
        return ((SuperEraseToggleUpdater) create(Boolean.valueOf(booleanValue), (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isPro = this.isProUser;
        MutableStateFlow mutableStateFlow = this.viewModel.uiModel;
        Object value;
        // Mask 767 keeps every field but isProUser, so the null and false arguments are ignored; a
        // model with isSuperEraseEnabled true, for example, keeps it true.
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                RemoveObjectUiModel.copy((RemoveObjectUiModel) value, null, null, false, false, null, null, false, false, isPro, false, 767))) {}
        return Unit.INSTANCE;
    }
}
