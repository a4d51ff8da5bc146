/*
 * Reacts to each pro-status boolean, for example as a collector on a flow, by copying the view
 * model's uiState with only isProUser replaced. When the value is true, it also clears the shared
 * banner state and empties the cached interstitial and all five rewarded ad loaders, resetting
 * their loading flags. A false value changes only the state and starts no ad loading.
 */
package app.banner;

import app.ads.InterstitialAdManager;
import app.ads.AdsController;
import app.ads.RewardedAdLoader;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
	public final HomeViewModel viewModel;
	/**
	 * Set only through create, which gives each run its own value.
	 */
	public boolean isPro;

	public ProStatusCollector(HomeViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public Continuation create(Object object, Continuation continuation) {
		ProStatusCollector collector = new ProStatusCollector(viewModel, continuation);
		// Unboxes the argument, so a null or non-Boolean value throws here.
		collector.isPro = ((Boolean) object).booleanValue();
		return collector;
	}

	@Override
	public Object invoke(Object object, Object object2) {
		boolean booleanValue = ((Boolean) object).booleanValue();
		Continuation continuation = (Continuation) object2;
		ProStatusCollector collector = (ProStatusCollector) create(Boolean.valueOf(booleanValue), continuation);
		return collector.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		boolean z = this.isPro;
		HomeViewModel homeViewModel = this.viewModel;
		MutableStateFlow stateFlow = homeViewModel.uiState;
		Object value;
		HomeUiState newState;
		do {
			value = stateFlow.getValue();
			// Mask 1919 keeps every field except bit 128, isProUser, so all other arguments here
			// are ignored.
			newState = HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, z, false, 0L, 0L, 1919);
		} while (!stateFlow.compareAndSet(value, newState));
		// For a false value, the ad holders are left as they are, and no ads are reloaded here.
		if (z) {
			// Pro users get no ads: drop the banner and every cached ad
			AdsController adsController = homeViewModel.adsController;
			MutableStateFlow bannerAdView = adsController.bannerAdView;
			Object value2;
			do {
				value2 = bannerAdView.getValue();
			} while (!bannerAdView.compareAndSet(value2, null));
			InterstitialAdManager getFirstAdHolder = adsController.getFirstAdHolder();
			getFirstAdHolder.interstitialAd = null;
			// Clearing the loading flag along with the ad means a later load request is not seen
			// as still in progress.
			getFirstAdHolder.isLoading = false;

			// The five rewarded loaders are cleared in the same order in which AdBannerLoader
			// starts loading them.
			RewardedAdLoader rewardedAdHolder = (RewardedAdLoader) adsController.primaryAdUnit.getValue();
			rewardedAdHolder.setRewardedAd(null);
			rewardedAdHolder.setLoading(false);
			RewardedAdLoader rewardedAdHolder2 = (RewardedAdLoader) adsController.tertiaryAdUnit.getValue();
			rewardedAdHolder2.setRewardedAd(null);
			rewardedAdHolder2.setLoading(false);
			RewardedAdLoader rewardedAdHolder3 = (RewardedAdLoader) adsController.firstAdUnit.getValue();
			rewardedAdHolder3.setRewardedAd(null);
			rewardedAdHolder3.setLoading(false);
			RewardedAdLoader rewardedAdHolder4 = (RewardedAdLoader) adsController.appOpenAdUnit.getValue();
			rewardedAdHolder4.setRewardedAd(null);
			rewardedAdHolder4.setLoading(false);
			RewardedAdLoader rewardedAdHolder5 = (RewardedAdLoader) adsController.fallbackAdUnit.getValue();
			rewardedAdHolder5.setRewardedAd(null);
			rewardedAdHolder5.setLoading(false);
		}
		return Unit.INSTANCE;
	}
}
