/*
 * View model for the restyle screen. It owns the MutableStateFlow of RestyleUiState that its
 * coroutine bodies update, and exposes it read-only as uiStateFlow. The constructor starts
 * RestyleInitLambda. loadEditor logs an analytics event and starts two coroutines: one writes the
 * input image path on the IO dispatcher, and ExpandState runs on the scope's own context.
 * saveImage starts the gallery save. Every coroutine runs in viewModelScope, so all are cancelled
 * when the view model is cleared.
 */
package restyle;

import analytics.Analytics;

import android.content.Context;
import android.os.Bundle;

import app.base.PremiumViewModel;

import app.purchase.ImageProcessor;

import java.util.LinkedHashMap;

import app.network.ApiService;

import ixvelio.app.remove.repository.SubscriptionRepository;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RestyleViewModel extends PremiumViewModel {

    public final LinkedHashMap styleCache;
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    public String imagePath;
    /**
     * SaveImageLambda sets this to true only after its state swap succeeds. It is kept apart from
     * the saved field in uiState.
     */
    public boolean saved;

    public RestyleViewModel(ImageProcessor imageProcessor,
                            SubscriptionRepository subscriptionRepository,
                            Context context,
                            ApiService apiService) {
        super(imageProcessor, subscriptionRepository, context, apiService);
        // The flow starts with the default state, so collectors see empty paths before any
        // coroutine writes.
        this.uiState = StateFlowKt.MutableStateFlow(new RestyleUiState());
        // A read-only view over the same flow: readers see every update but cannot change the
        // state.
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        this.styleCache = new LinkedHashMap();

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RestyleInitLambda(this,
                null));
    }

    public final void loadEditor() {
        // An empty bundle, so the event carries no parameters.
        Bundle bundle = new Bundle();
        Analytics.getInstance().logEvent("EDITOR_LOAD_IMAGE", bundle);
        // Runs on Dispatchers.IO, which is passed in place of the default context.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ClearSaveResultLambda(this,
                null));
        // Launched right after the IO coroutine, with no ordering enforced between the two.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ExpandState(this,
                null));
    }

    public final void saveImage() {
        // Runs on Dispatchers.IO, off the main thread: the save decodes the image and writes it to
        // the gallery. Each call launches a separate save, so repeated calls save repeatedly.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new SaveImageLambda(this,
                null));
    }
}
