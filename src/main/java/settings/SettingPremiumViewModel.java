package settings;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.base.PremiumViewModel;
import app.network.ApiService;
import app.purchase.ImageProcessor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * The settings screen's view model: the shared premium view model plus the discount shown on the
 * "unlock PRO" banner (stateFlow). Also named SubscriptionPresenter and SettingViewModel by its
 * users.
 */
public final class SettingPremiumViewModel extends PremiumViewModel {

    /**
     * The banner's discount percent: 0 (badge hidden) until the plans have loaded, then the largest
     * discount among them.
     */
    public final MutableStateFlow<Integer> stateFlow = StateFlowKt.MutableStateFlow(0);

    public SettingPremiumViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService) {
        super(imageProcessor, subscriptionRepository, context, apiService);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SettingDiscountLoader(subscriptionRepository, stateFlow, null));
    }
}
