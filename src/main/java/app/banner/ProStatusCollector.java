package app.banner;

import ads.AdManager;
import app.ads.AdsController;
import ads.RewardedAdHolder;
import continuations.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import flow.MutableStateFlow;
import functions.Function2;
import intrinsics.CoroutineSingletons;

/**
 * Coroutine body run for each pro-status value. It writes the flag into the UI state and, for pro
 * users, clears the banner and every ad holder.
 */
public final class ProStatusCollector extends SuspendLambda implements Function2 {
	public final HomeViewModel viewModel;
	public boolean isPro;

	public ProStatusCollector(HomeViewModel viewModel, Continuation2 continuation) {
		this.viewModel = viewModel;
		super(2, continuation);
	}

	@Override
	public Continuation2 create(Object object, Continuation2 continuation) {
		ProStatusCollector collector = new ProStatusCollector(viewModel, continuation);
		// The emitted Boolean is captured here because invokeSuspend reads it from the field, not
		// from its argument.
		collector.isPro = ((Boolean) object).booleanValue();
		return collector;
	}

	@Override
	public Object invoke(Object object, Object object2) {
		boolean booleanValue = ((Boolean) object).booleanValue();
		Continuation2 continuation = (Continuation2) object2;
		ProStatusCollector collector = (ProStatusCollector) create(Boolean.valueOf(booleanValue), continuation);
		return collector.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		com.bumptech.glide.e_2.M0(obj);
		boolean z = this.isPro;
		HomeViewModel homeViewModel = this.viewModel;
		MutableStateFlow stateFlow = homeViewModel.uiState;
		Object value;
		HomeUiState newState;
		do {
			value = stateFlow.getValue();
			// Mask 1919 sets every bit except 128, so only isProUser is replaced. The null and
			// zero arguments are ignored. A concurrent list update from HomeServicesLoader is
			// kept, and a lost race re-reads the state and retries.
			newState = HomeUiState.copy((HomeUiState) value, null, null, null, null, null, false, false, z, false, 0L, 0L, 1919);
		} while (!stateFlow.compareAndSet(value, newState));
		// Nothing is reloaded when the value is false; ads come back only when AdBannerLoader runs
		// again.
		if (z) {
			// Pro users get no ads: drop the banner and every cached ad
			AdsController adsController = homeViewModel.adsController;
			MutableStateFlow bannerAdView = adsController.bannerAdView;
			Object value2;
			do {
				value2 = bannerAdView.getValue();
			} while (!bannerAdView.compareAndSet(value2, null));
			AdManager getFirstAdHolder = adsController.getFirstAdHolder();
			getFirstAdHolder.interstitialAd = null;
			getFirstAdHolder.isLoading = false;

			// Each rewarded holder has both its ad and its loading flag reset. With the flag
			// cleared, a later loadAd call is not blocked by a load that was abandoned.
			RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) adsController.secondaryAdUnit.getValue();
			rewardedAdHolder.rewardedAd = null;
			rewardedAdHolder.loading = false;
			RewardedAdHolder rewardedAdHolder2 = (RewardedAdHolder) adsController.tertiaryAdUnit.getValue();
			rewardedAdHolder2.rewardedAd = null;
			rewardedAdHolder2.loading = false;
			RewardedAdHolder rewardedAdHolder3 = (RewardedAdHolder) adsController.firstAdUnit.getValue();
			rewardedAdHolder3.rewardedAd = null;
			rewardedAdHolder3.loading = false;
			RewardedAdHolder rewardedAdHolder4 = (RewardedAdHolder) adsController.appOpenAdUnit.getValue();
			rewardedAdHolder4.rewardedAd = null;
			rewardedAdHolder4.loading = false;
			RewardedAdHolder rewardedAdHolder5 = (RewardedAdHolder) adsController.fallbackAdUnit.getValue();
			rewardedAdHolder5.rewardedAd = null;
			rewardedAdHolder5.loading = false;
		}
		return Unit.INSTANCE;
	}
}
