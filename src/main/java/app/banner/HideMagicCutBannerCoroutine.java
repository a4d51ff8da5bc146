/*
 * Hides the Magic Cut banner of the service selector. It first persists the visibility preference
 * as false, then atomically updates the view model's UI state. create and invoke follow the
 * coroutine lambda pattern: each launch makes a fresh instance bound to the same view model.
 * invokeSuspend does all the work without suspending.
 */
package app.banner;

import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class HideMagicCutBannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeViewModel viewModel;

    public HideMagicCutBannerCoroutine(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideMagicCutBannerCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((HideMagicCutBannerCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableStateFlow mutableStateFlow;
        Object current;
        // A failed resume result is rethrown here, so neither the preference nor the state is
        // touched in that case.
        kotlin.ResultKt.throwOnFailure(result);
        // The preference is written before the state changes, so the hidden choice is stored even
        // if the state update below is retried.
        PreferenceHelper.putBoolean(AppContextHolder.get(), "IS_MAGIC_CUT_BANNER_FROM_SERVICE_SELECTOR_VISIBLE", false);
        // This is a compare-and-set retry loop. If another writer changes uiState between the read
        // and the write, compareAndSet fails and the copy is rebuilt from the newer value, so that
        // writer's update is not lost. The fixed mask passed to HomeUiState.copy decides which
        // fields keep their current values.
        do {
            mutableStateFlow = this.viewModel.uiState;
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(current, HomeUiState.copy((HomeUiState) current, null, null, null, null, null, false, false, false, false, 0L, 0L, 1983)));
        return Unit.INSTANCE;
    }
}
