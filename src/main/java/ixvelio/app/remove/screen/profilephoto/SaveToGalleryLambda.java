/*
 * Coroutine body that saves a profile photo to the gallery. It first sets saveUiState to busy,
 * then crops the photo and fits it to the requested ratio, and saves the image under the app name.
 * The result is recorded in the view model's saved-items set and save state flow, and the SAVE
 * status then navigates onward. The UI state returns to idle afterwards, whether the save
 * succeeded or threw an exception.
 */
package ixvelio.app.remove.screen.profilephoto;

import app.velrirel.DispatchLambda;

import collections.CollectionFilters;

import continuations.SuspendLambda;

import core.Unit;

import coroutines.Continuation;

import flows.MutableStateFlow;

import functions.Function2;

import app.purchase.ImageProcessor;

import intrinsics.CoroutineSingletons;

import java.util.Set;

import logging.AppLogger;

import runtime.Intrinsics;

import savestate.SaveUiState;
import savestate.SaveUiStateBusy;
import savestate.SaveUiStateIdle;

import scopes.CoroutineScope;

import ixvelio.app.remove.R;

public final class SaveToGalleryLambda extends SuspendLambda implements Function2 {
    public final DownloadStatus saveType;
    public final ProfilePhotoInfo request;
    public final ProfilePhotoViewModel owner;

    public SaveToGalleryLambda(ProfilePhotoViewModel viewModel, ProfilePhotoInfo profilePhotoInfo, DownloadStatus safeBitmap, Continuation continuation) {
        super(2, continuation);
        this.owner = viewModel;
        this.request = profilePhotoInfo;
        this.saveType = safeBitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProfilePhotoInfo targetColor = this.request;
        return new SaveToGalleryLambda(this.owner, targetColor, this.saveType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value of invokeSuspend is discarded, and Unit is always returned to the caller.
        SaveToGalleryLambda lambda = (SaveToGalleryLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DownloadStatus saveType = this.saveType;
        ProfilePhotoInfo request = this.request;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        ProfilePhotoViewModel viewModel = owner;
        MutableStateFlow mutableStateFlow = viewModel.saveUiState;
        // The compareAndSet retry loop sets the busy state even if the state changes between the
        // read and the write. The previous state is replaced whatever it was.
        while (true) {
            Object value = mutableStateFlow.getValue();
            SaveUiState value2 = (SaveUiState) value;
            // Switch to the busy state, then render, save and publish the result.
            if (mutableStateFlow.compareAndSet(value, new SaveUiStateBusy(false))) {
                try {
                    ProfilePhotoInfo savePhotoRequest = request;
                    DownloadStatus safeBitmap = saveType;
                    ProfilePhotoViewModel viewModel2 = viewModel;
                    // The steps run in a fixed order: crop, then fit to the ratio, then save. An
                    // exception in any step skips everything up to the catch, so no model is
                    // recorded or published.
                    SaveGalleryUiModel model = new SaveGalleryUiModel(
                            ImageProcessor.saveBitmapToGallery$default(
                                    viewModel2.imageProcessor,
                                    ProfilePhotoViewModel.applyRatio(
                                            viewModel2,
                                            ProfilePhotoViewModel.cropPhoto(viewModel2, savePhotoRequest),
                                            savePhotoRequest.ratio
                                    ),
                                    viewModel2.context.getString(R.string.app_name),
                                    null,
                                    12
                            ),
                            savePhotoRequest,
                            safeBitmap
                    );
                    Set<SaveGalleryUiModel> items = viewModel.saveGalleryItems;
                    DispatchLambda lambda = new DispatchLambda(savePhotoRequest, 15);
                    Intrinsics.checkNotNullParameter(items, "<this>");
                    // Filtering runs before the add, so the new model is never removed by this
                    // filter.
                    CollectionFilters.filterInPlace(items, lambda, true);
                    items.add(model);
                    MutableStateFlow mutableStateFlow2 = viewModel.saveGalleryState;
                    // This is the same retry pattern as above; it publishes the new model and
                    // ignores the old one.
                    while (true) {
                        Object value3 = mutableStateFlow2.getValue();
                        SaveGalleryUiModel value4 = (SaveGalleryUiModel) value3;
                        if (mutableStateFlow2.compareAndSet(value3, model)) {
                            break;
                        }
                    }
                    // Only the SAVE status navigates; any other status just publishes the result.
                    if (safeBitmap == DownloadStatus.SAVE) {
                        viewModel2.navigateTo("passport_maker");
                    }
                } catch (Exception e10) {
                    AppLogger.instance.error(e10);
                }
                // This loop runs after a success or a caught exception, returning the UI to idle
                // before the body finishes.
                do {
                    value = mutableStateFlow.getValue();
                    value2 = (SaveUiState) value;
                } while (!mutableStateFlow.compareAndSet(value, SaveUiStateIdle.INSTANCE));
                return Unit.INSTANCE;
            }
        }
    }
}
