/*
 * Holds the restoration screen's state in a MutableStateFlow of RestorationUiModel and turns user
 * actions into updates of that state or into coroutines on the view model scope. Each synchronous
 * update is a get, copy and compareAndSet loop, with a bit mask choosing which fields change, so
 * concurrent writers do not lose each other's changes. Saving and sharing check the current tab:
 * the image tab goes through the output file, and the video tab goes through saveVideo.
 */
package restoration;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;

import app.base.PremiumViewModel;

import kotlin.Lazy;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function0;

import app.purchase.AnimeRepository;
import app.purchase.ImageProcessor;

import kotlin.LazyKt;

import app.velrirel.MediaType;
import app.velrirel.ShareCallback;

import app.network.ApiService;

import progress.ProgressLoading;

import sharing.ShareUtils;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.picker.ImagePickerActionCallback;

public final class RestorationViewModel extends PremiumViewModel {
    public final AnimeRepository animeRepository;
    public final MutableStateFlow uiState;
    public final Lazy lazyPrompt;

    public RestorationViewModel(ImageProcessor bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, AnimeRepository animeRepository) {
        super(bitmapHandler, subscriptionRepository, context, apiService);
        this.animeRepository = animeRepository;
        // The initial state has every field null or false, with the image tab selected.
        this.uiState = StateFlowKt.MutableStateFlow(new RestorationUiModel(null, null, null, null, null, false, null, false, false, null, null, null, MediaType.IMAGE, null));
        this.lazyPrompt = LazyKt.lazy(FilterItem.INSTANCE);
        // Mask 16382 clears only bit 0, so only editBitmapFilePath changes, to the input file's
        // absolute path. This runs before the two launches below, so the state already holds that
        // path when they start.
        MutableStateFlow mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, bitmapHandler.inputImageFile().getAbsolutePath(), null, null, null, null, false, null, false, false, null, null, null, null, null, 16382)));
        loadRestoration();
        // Launched after loadRestoration with an empty context, so it inherits the view model
        // scope's dispatcher.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitializeCoroutine(this, null));
    }

    /**
     * Mask 16367 clears only bit 4, so progressLoading becomes null and everything else stays.
     */
    public static final void clearProgress(RestorationViewModel restorationViewModel) {
        MutableStateFlow mutableStateFlow = restorationViewModel.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, null, null, null, null, null, false, null, false, false, null, null, null, null, null, 16367)));
    }

    public final void onSaveClicked() {
        // The tab is read once; on the video tab the save goes to saveVideo with the saved message
        // on and no callback.
        if (((RestorationUiModel) this.uiState.getValue()).tab == MediaType.IMAGE) {
            // On Dispatchers.IO, off the main thread: the save decodes the image and writes it to the gallery.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveImageCoroutine(this, null));
            Bundle bundle = new Bundle();
            Analytics.getInstance().logEvent("RESTORATION_CLICK_SAVE_IMAGE", bundle);
            return;
        }
        saveVideo(true, null);
    }

    public final void saveVideo(boolean showMessage, Function0 brushChangeListener) {
        Bundle bundle = new Bundle();
        Analytics.getInstance().logEvent("RESTORATION_CLICK_SAVE_VIDEO", bundle);
        MutableStateFlow mutableStateFlow = this.uiState;
        String galleryPath = ((RestorationUiModel) mutableStateFlow.getValue()).videoGalleryPath;
        // If there is no gallery copy yet, the video save runs in SaveVideoCoroutine, which
        // receives the flag and the callback. Otherwise nothing is saved again: mask 16127 sets
        // only showVideoSavedMessage to showMessage, and the callback runs at once on the caller's
        // thread.
        if (galleryPath == null || galleryPath.length() == 0) {
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveVideoCoroutine(this, brushChangeListener, showMessage, null));
            return;
        }
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, null, null, null, null, null, false, null, false, showMessage, null, null, null, null, null, 16127)));
        if (brushChangeListener != null) {
            brushChangeListener.invoke();
        }
    }

    /**
     * Mask 12287 clears only bit 12, so only the tab changes; a null tab throws inside
     * copyWith$default.
     */
    public final void switchTab(MediaType tab) {
        MutableStateFlow mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, null, null, null, null, null, false, null, false, false, null, null, null, tab, null, 12287)));
    }

    public final void shareResult(ShareCallback shareCallback) {
        MediaType mediaType = ((RestorationUiModel) this.uiState.getValue()).tab;
        if (mediaType == MediaType.IMAGE) {
            String str = ((RestorationUiModel) this.uiState.getValue()).outputFilePath;
            // An image share needs a non-empty output path. Without one the method returns without
            // sharing or logging.
            if (str != null && (str.length() > 0 ? str : null) != null) {
                ShareUtils.shareFile(getContext(), str, "image/*", shareCallback);
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("RESTORATION_CLICK_SHARE_IMAGE", bundle);
                return;
            }
            return;
        }
        // Video sharing goes through saveVideo with the saved message off and passes the share
        // target inside the callback.
        saveVideo(false, new ImagePickerActionCallback(this, shareCallback, 1));
        Bundle bundle2 = new Bundle();
        Analytics.getInstance().logEvent("RESTORATION_CLICK_SHARE_VIDEO", bundle2);
    }

    /**
     * Writes progressLoading and hasError, not availableSaveCount. Mask 16335 clears bits 4 and 5,
     * so progressLoading becomes ProgressLoading(count, or 0 for null) and hasError becomes false.
     */
    public final void setSaveCount(Integer count) {
        MutableStateFlow mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, RestorationUiModel.copyWith$default((RestorationUiModel) value, null, null, null, null, new ProgressLoading(count != null ? count.intValue() : 0), false, null, false, false, null, null, null, null, null, 16335)));
    }

    public final void fetchVideoUrl() {
        String videoUrl = ((RestorationUiModel) this.uiState.getValue()).videoUrl;
        // Launches a fetch only while videoUrl is null or empty; once it is set, later calls do
        // nothing.
        if (videoUrl == null || videoUrl.length() == 0) {
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchVideoUrlCoroutine(this, null));
        }
    }

    /**
     * Each call launches a new load on the view model scope without cancelling earlier ones.
     */
    public final void loadRestoration() {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadRestorationCoroutine(this, null));
    }
}
