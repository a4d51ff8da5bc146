/*
 * Owns the effect-selection screen state as a MutableStateFlow of EffectSelectionUiModel, starting
 * from the default model, and launches StartupContinuation in viewModelScope when created. Each
 * public method rewrites the state in a compareAndSet retry loop around
 * EffectSelectionUiModel.copy, so a write made between reading and setting the value is not lost.
 * selectEffect also records the chosen effect in AnimeRepository and logs it.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;
import app.purchase.AnimeRepository;
import app.purchase.ImageProcessor;
import app.network.ApiService;
import appcontext.AppContextHolder;
import app.base.PremiumViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.data.model.AnimeContext;
import app.coroutine.PreferenceHelper;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EffectSelectionViewModel extends PremiumViewModel {
    /**
     * Holds the animeContext that selectEffect replaces.
     */
    public final AnimeRepository selectionState;
    public final MutableStateFlow _uiState;

    public EffectSelectionViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, AnimeRepository animeRepository) {
        super(imageProcessor, subscriptionRepository, context, apiService);
        this.selectionState = animeRepository;
        this._uiState = StateFlowKt.MutableStateFlow(new EffectSelectionUiModel());
        // viewModelScope cancels this coroutine when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartupContinuation(this, null));
    }

    public final void selectEffect(Effect effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        boolean premium = effect.isPremium();
        MutableStateFlow mutableStateFlow = this._uiState;
        // A premium effect picked without premium status only raises showPremium: mask 383 keeps
        // every field except bit 128. The method then returns before the repository or analytics
        // are touched.
        if (premium && !PreferenceHelper.isPremium()) {
            Object value;
            while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                    EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, false, true, false, 383))) {
            }
            return;
        }
        AnimeRepository animeRepository = this.selectionState;
        animeRepository.getClass();
        String result = animeRepository.animeContext.nResult;
        Intrinsics.checkNotNullParameter(result, "nResult");
        // Keeps the previous nResult and swaps in the new effect.
        animeRepository.animeContext = new AnimeContext(effect, result);
        boolean z = !((EffectSelectionUiModel) mutableStateFlow.getValue()).isPhotoPicked;
        boolean z2 = ((EffectSelectionUiModel) mutableStateFlow.getValue()).isPhotoPicked;
        Object value;
        // Mask 467 replaces only selectedEffect, showImagePicker and showRenderType. Example: with
        // isPhotoPicked false, showImagePicker becomes true and showRenderType false; with it
        // true, the reverse.
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, effect, z, false, z2, false, false, false, 467))) {
        }
        String styleId = effect.getStyleId();
        // A null style id is logged as an empty string.
        if (styleId == null) {
            styleId = "";
        }
        Bundle bundle = BundleKt.bundleOf(new Pair("style_id", styleId));
        Analytics.getInstance().logEvent("ANIME_STYLE_PICKER_SELECT_STYLE", bundle);
    }

    public final void dismissAnimeStyleTutorial() {
        IxveLioApplication ixveLioApplication = IxveLioApplication.Companion.getInstance();
        // The flag is saved before the state changes; mask 255 keeps every field except
        // showGuideline, which becomes false.
        PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true);
        MutableStateFlow mutableStateFlow;
        Object value;
        do {
            mutableStateFlow = this._uiState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, null, null, false, false, false, false, false, false, 255)));
    }

    public final void selectCategory(FilterItem filterItem) {
        // Mask 509 swaps only selectedCategory, and the new model's effects follow from it.
        Intrinsics.checkNotNullParameter(filterItem, "category");
        MutableStateFlow mutableStateFlow;
        Object value;
        do {
            mutableStateFlow = this._uiState;
        } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(),
                EffectSelectionUiModel.copy((EffectSelectionUiModel) value, null, filterItem, null, false, false, false, false, false, false, 509)));
    }
}
