package restyle;

import analytics.Analytics;

import android.content.Context;
import android.os.Bundle;

import app.base.PremiumViewModel;

import app.purchase.ImageProcessor;

import java.util.LinkedHashMap;

import app.network.ApiService;

import ixvelio.app.remove.repository.SubscriptionRepository;

import ym.d2_2;
import ym.l1_2;
import ym.q1_2;

/**
 * Holds screen state in uiState. Callers read it through uiStateFlow, which wraps the same object.
 */
public final class RestyleViewModel extends PremiumViewModel {

    public final LinkedHashMap styleCache;
    public final d2_2 uiState;
    public final l1_2 uiStateFlow;
    public String imagePath;
    public boolean saved;

    public RestyleViewModel(ImageProcessor imageProcessor,
                            SubscriptionRepository subscriptionRepository,
                            Context context,
                            ApiService apiService) {
        super(imageProcessor, subscriptionRepository, context, apiService);
        // uiState must exist before uiStateFlow wraps it and before the init coroutine runs.
        this.uiState = q1_2.c(new RestyleUiState());
        this.uiStateFlow = new l1_2(this.uiState);
        this.styleCache = new LinkedHashMap();

        // The init work runs in the view model's scope and stops when that scope ends.
        com.bumptech.glide.d_2.K1(androidx.lifecycle.p1_2.m0(this), null, 0,
                new RestyleInitLambda(this,
                null), 3);
    }

    public final void loadEditor() {
        Bundle bundle = new Bundle();
        Analytics.getInstance().a.zzy("EDITOR_LOAD_IMAGE", bundle);
        // Runs on vm.n0_2.b, which is passed in place of the default context. The trailing 2 keeps
        // only the start argument at its default.
        com.bumptech.glide.d_2.K1(androidx.lifecycle.p1_2.m0(this), vm.n0_2.b, 0,
                new ClearSaveResultLambda(this,
                null), 2);
        // Launched separately, so there is no ordering guarantee relative to the state clear
        // above.
        com.bumptech.glide.d_2.K1(androidx.lifecycle.p1_2.m0(this), null, 0,
                new ExpandState(this,
                null), 3);
    }

    public final void saveImage() {
        // The trailing 3 uses the default context and start. Each call launches a separate save,
        // so repeated calls save repeatedly.
        com.bumptech.glide.d_2.K1(androidx.lifecycle.p1_2.m0(this), null, 0,
                new SaveImageLambda(this,
                null), 3);
    }
}
