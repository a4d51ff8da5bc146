package settings;

import android.content.Context;

import app.base.PremiumViewModel;
import app.network.ApiService;
import app.purchase.ImageProcessor;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Adds no behaviour and just passes all four dependencies straight to the shared premium view
 * model.
 */
public final class SettingPremiumViewModel extends PremiumViewModel {

    public SettingPremiumViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService) {
        super(imageProcessor, subscriptionRepository, context, apiService);
    }
}
