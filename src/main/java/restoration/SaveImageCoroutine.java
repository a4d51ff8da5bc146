/*
 * Coroutine body that saves the current restored image to the device gallery and records the
 * outcome in the view model's UI state. It reads outputFilePath once, decodes that file, saves it
 * under the app name, then updates the state and calls selectPlan. Nothing in it suspends, so
 * invoke returns only after the save.
 */
package restoration;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import app.purchase.ImageProcessor;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.SaveImageResult;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestorationViewModel viewModel;

    public SaveImageCoroutine(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = restorationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the view model is carried over.
        return new SaveImageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(obj);
        RestorationViewModel restorationViewModel = this.viewModel;
        String str = ((RestorationUiModel) restorationViewModel.uiState.getValue()).outputFilePath;
        Unit unit = Unit.INSTANCE;
        // With no output there is nothing to save, so the coroutine ends with no state change and
        // no selectPlan call.
        if (str == null || str.length() == 0) {
            return unit;
        }
        restorationViewModel.getBitmapHandler().getClass();
        Bitmap bitmap = ImageProcessor.decodeBitmap(str);
        ImageProcessor imageProcessor = restorationViewModel.getBitmapHandler();
        String string = restorationViewModel.getContext().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Saves to the gallery album named after the app.
        SaveImageResult saveImageResult = imageProcessor.saveBitmapToGallery(bitmap, string);
        // Mask 16191 clears bits 6 and 7, so saveImageResult takes the result and
        // showImageSavedMessage becomes true; all other fields stay.
        MutableStateFlow mutableStateFlow = restorationViewModel.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, null, null, null, null, null, false, saveImageResult, true, false, null, null, null, null, null, 16191)));
        // Runs only after the state update, and only when there was an output to save.
        restorationViewModel.selectPlan("restoration");
        return unit;
    }
}
