/*
 * Runs as a coroutine body that prepares ads for the home screen using the view model's shared
 * adsController. When ads are enabled, it first asks five rewarded ad loaders to load. It then
 * replaces the controller's banner state with either a newly built and loading AdView or null. The
 * body never suspends and finishes in one call.
 */
package app.banner;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import app.ads.AdsController;
import app.ads.AdsEnvironment;
import app.ads.RewardedAdLoader;
import kotlin.jvm.internal.Intrinsics;
import app.purchase.FeatureFlags;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class AdBannerLoader extends SuspendLambda implements Function2<Object, Object, Object> {
	public final HomeViewModel viewModel;

	public AdBannerLoader(HomeViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public Continuation create(Object object, Continuation continuation) {
		return new AdBannerLoader(viewModel, continuation);
	}

	@Override
	public Object invoke(Object object, Object object2) {
		// Each call builds a fresh instance through create and runs its body with Unit. The scope
		// argument is only cast and is not kept.
		return ((AdBannerLoader) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows at once if the resumed value carries a failure.
		kotlin.ResultKt.throwOnFailure(obj);
		HomeViewModel homeViewModel = viewModel;
		AdsController adsController = homeViewModel.adsController;
		// Loads start in a fixed order: primary, tertiary, first, appOpen, fallback. When ads are
		// disabled, none of them is touched here.
		if (adsController.isAdsEnabled()) {
			((RewardedAdLoader) adsController.primaryAdUnit.getValue()).loadAd();
			((RewardedAdLoader) adsController.tertiaryAdUnit.getValue()).loadAd();
			((RewardedAdLoader) adsController.firstAdUnit.getValue()).loadAd();
			((RewardedAdLoader) adsController.appOpenAdUnit.getValue()).loadAd();
			((RewardedAdLoader) adsController.fallbackAdUnit.getValue()).loadAd();
		}
		AdsController adsController2 = homeViewModel.adsController;
		MutableStateFlow bannerAdView = adsController2.bannerAdView;
		Object value;
		BaseAdView newBanner;
		// This is a compare-and-set loop. If another writer changes bannerAdView between the read
		// and the swap, the AdView just built is dropped and a new one is built and loaded on the
		// next attempt.
		do {
			value = bannerAdView.getValue();
			AdsEnvironment adsEnvironment = adsController2.config;
			// Dereferences config so that a null environment fails here with NullPointerException.
			adsEnvironment.getClass();
			FeatureFlags featureFlags = FeatureFlags.INSTANCE;
			// Both the global AdMob flag and the config's banner flag must be true. Otherwise the
			// banner state is set to null.
			if (FeatureFlags.isAdmobEnabled() && adsEnvironment.config.isBannerEnabled()) {
				AdView adView = new AdView(adsEnvironment.context);
				Resources resources = adsEnvironment.context.getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				// Adaptive banner sized to the screen width in dp
				AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adsEnvironment.context, (int) (displayMetrics.widthPixels / displayMetrics.density));
				Intrinsics.checkNotNullExpressionValue(currentOrientationAnchoredAdaptiveBannerAdSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
				adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				// The request is sent before the view is published into the state flow, so
				// collectors receive a view that is already loading.
				adView.loadAd(new AdRequest.Builder().build());
				newBanner = adView;
			} else {
				newBanner = null;
			}
		} while (!bannerAdView.compareAndSet(value, newBanner));
		return Unit.INSTANCE;
	}
}
