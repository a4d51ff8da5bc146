/*
 * Records that the home onboarding has been shown. It first persists IS_HOME_ONBOARDING_SHOWN as
 * true, then atomically updates the view model's UI state. create and invoke follow the coroutine
 * lambda pattern: each launch makes a fresh instance bound to the same view model. invokeSuspend
 * does all the work without suspending.
 */
package app.banner;

import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MarkHomeOnboardingShownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeViewModel viewModel;

    public MarkHomeOnboardingShownCoroutine(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MarkHomeOnboardingShownCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MarkHomeOnboardingShownCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableStateFlow mutableStateFlow;
        Object current;
        kotlin.ResultKt.throwOnFailure(result);
        // The flag is stored before the state changes, so it stays set even if the state update
        // below is retried.
        PreferenceHelper.putBoolean(AppContextHolder.get(), "IS_HOME_ONBOARDING_SHOWN", true);
        // This is a compare-and-set retry loop: a concurrent change to uiState makes the copy be
        // rebuilt from the newer value. The fixed mask passed to HomeUiState.copy decides which
        // fields keep their current values.
        do {
            mutableStateFlow = this.viewModel.uiState;
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(current, HomeUiState.copy((HomeUiState) current, null, null, null, null, null, false, false, false, false, 0L, 0L, 2015)));
        return Unit.INSTANCE;
    }
}
