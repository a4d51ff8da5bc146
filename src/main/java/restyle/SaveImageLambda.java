/*
 * Coroutine body that saves the restyled image to the gallery. It reads restyledImagePath from the
 * current state, decodes that file into a Bitmap, and saves it to an album named after the app. It
 * then stores the SaveImageResult in the state with saved set to true. Only after that swap
 * succeeds does it call selectPlan("restyle") and set the view model's own saved flag.
 * RestyleViewModel.saveImage launches it on Dispatchers.IO, and it runs without suspending.
 */
package restyle;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import app.purchase.ImageProcessor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.data.model.SaveImageResult;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SaveImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public SaveImageLambda(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    public final RestyleViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveImageLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveImageLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ImageProcessor imageProcessor = this.viewModel.getBitmapHandler();
        // The path is read once, so a state change during the save does not alter which file is
        // saved.
        String restyledImagePath = ((RestyleUiState) this.viewModel.uiStateFlow.getValue()).restyledImagePath;
        // Throws NullPointerException here when the handler is null, before any decoding.
        imageProcessor.getClass();
        Bitmap bitmap = ImageProcessor.decodeBitmap(restyledImagePath);
        ImageProcessor imageProcessor2 = this.viewModel.getBitmapHandler();
        String appName = this.viewModel.getContext().getString(R.string.app_name);
        // Throws NullPointerException with the message getString(...) if the lookup returned null.
        Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
        // Saves to the gallery album named after the app.
        SaveImageResult saveResult = imageProcessor2.saveBitmapToGallery(bitmap, appName);
        MutableStateFlow stateFlow;
        // The save runs once. Only the state swap is retried when compareAndSet rejects it.
        while (true) {
            stateFlow = this.viewModel.uiState;
            Object value = stateFlow.getValue();
            // Mask 975 replaces only saveResult and saved. Because bit 64 is set, the false passed
            // for isLoading is ignored and isLoading keeps its value, as errorCode does.
            if (stateFlow.compareAndSet(value, RestyleUiState.copy((RestyleUiState) value, null, null, null, null, saveResult, true, false, null, null, 975))) {
                // This runs only once the swap is accepted, so the state already holds the result
                // when the plan is selected.
                this.viewModel.selectPlan("restyle");
                this.viewModel.saved = true;
                return Unit.INSTANCE;
            }
        }
    }
}
