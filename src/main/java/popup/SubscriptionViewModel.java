/*
 * Adds nothing to PremiumViewModel; the constructor forwards its four dependencies unchanged and
 * in order to the base constructor.
 */
package popup;

import android.content.Context;

import app.base.PremiumViewModel;
import app.network.ApiService;
import app.purchase.ImageProcessor;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModel extends PremiumViewModel {
	public SubscriptionViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService) {
		super(imageProcessor, subscriptionRepository, context, apiService);
	}
}
