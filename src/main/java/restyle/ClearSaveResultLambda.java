/*
 * Coroutine body that stores the absolute path of the processor's input image file as
 * originalImagePath in the view model's UI state. Every other field keeps its current value,
 * errorCode included. RestyleViewModel.loadEditor launches it on Dispatchers.IO, and it finishes
 * without suspending.
 */
package restyle;

import app.purchase.ImageProcessor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearSaveResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearSaveResultLambda(RestyleViewModel viewModel, Continuation continuation) {
        // The arity 2 matches Function2: a receiver scope and a continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    public final RestyleViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSaveResultLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each start builds a fresh instance through create and runs it with Unit as the first
        // result.
        return ((ClearSaveResultLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was started with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow stateFlow = this.viewModel.uiState;
        while (true) {
            Object value = stateFlow.getValue();
            RestyleUiState state = (RestyleUiState) value;
            // Calling getClass on the handler throws NullPointerException when it is null, before
            // the state is read.
            this.viewModel.getBitmapHandler().getClass();
            // Mask 1022 replaces only bit 1. The loop retries while compareAndSet rejects the swap, so the
            // path is read again on each attempt.
            if (stateFlow.compareAndSet(value, RestyleUiState.copy(state, this.viewModel.getBitmapHandler().inputImageFile().getAbsolutePath(), null, null, null, null, false, false, null, null, 1022))) {
                return Unit.INSTANCE;
            }
        }
    }
}
