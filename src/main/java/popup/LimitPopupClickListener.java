/*
 * Drives three buttons of a DailyLimitSheetFragment, picked by id: close, remove the limit through
 * the premium screen, or watch a rewarded ad. Each logs a POPUP_LIMIT_CLICK_* analytics event that
 * carries the sheet's service name under "service_mode". The ad path hands a SubscriptionCallback
 * bound to the sheet to the ads code, which decides whether and when it fires.
 */
package popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.core.os.BundleKt;

import app.lambdas.RewardCallbackAdapter;
import app.ads.AdsController;
import app.ads.RewardedAdLoader;
import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Lazy;
import app.billing.PremiumEntryMode;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class LimitPopupClickListener implements View.OnClickListener {

	public final DailyLimitSheetFragment dialog;

	public LimitPopupClickListener(DailyLimitSheetFragment dailyLimitSheetFragment, int i) {
		this.actionId = i;
		this.dialog = dailyLimitSheetFragment;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		DailyLimitSheetFragment dailyLimitSheetFragment = this.dialog;
		switch (i) {
			case 0:
				int companion = DailyLimitSheetFragment.DEFAULT_KEY;
				Intrinsics.checkNotNullParameter(dailyLimitSheetFragment, "this$0");
				// Dismisses before logging; getServiceName is still read from the sheet object
				// afterwards.
				dailyLimitSheetFragment.dismissAllowingStateLoss();
				Bundle bundle = BundleKt.bundleOf(new Pair("service_mode", dailyLimitSheetFragment.getServiceName()));
				Analytics.getInstance().logEvent("POPUP_LIMIT_CLICK_CLOSE", bundle);
				break;
			case 1:
				int companion2 = DailyLimitSheetFragment.DEFAULT_KEY;
				Intrinsics.checkNotNullParameter(dailyLimitSheetFragment, "this$0");
				Context requireContext = dailyLimitSheetFragment.requireContext();
				Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
				// Builds the premium intent by hand with source "daily_limit_popup" and the
				// ordinal of NORMAL as the screen_mode extra, so PremiumPlanActivity must read
				// screen_mode as that ordinal.
				Intent createPremiumIntent = new Intent(requireContext, PremiumPlanActivity.class).putExtra("source", "daily_limit_popup").putExtra("screen_mode", PremiumEntryMode.NORMAL.ordinal());
				dailyLimitSheetFragment.startActivity(createPremiumIntent);
				Bundle bundle2 = BundleKt.bundleOf(new Pair("service_mode", dailyLimitSheetFragment.getServiceName()));
				Analytics.getInstance().logEvent("POPUP_LIMIT_CLICK_REMOVE_LIMIT", bundle2);
				// The sheet is dismissed only after the premium screen is started and the event is
				// logged.
				dailyLimitSheetFragment.dismissAllowingStateLoss();
				break;
			default:
				int companion3 = DailyLimitSheetFragment.DEFAULT_KEY;
				Intrinsics.checkNotNullParameter(dailyLimitSheetFragment, "this$0");
				Bundle bundle3 = BundleKt.bundleOf(new Pair("service_mode", dailyLimitSheetFragment.getServiceName()));
				// Unlike the other two branches, this one does not dismiss the sheet.
				Analytics.getInstance().logEvent("POPUP_LIMIT_CLICK_WATCH_ADS", bundle3);
				AdsController adsManager = (AdsController) dailyLimitSheetFragment.usageTracker.getValue();
				FragmentActivity requireActivity = dailyLimitSheetFragment.requireActivity();
				Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
				// The callback receives the reward outcome as a Boolean, as the no-ads path shows
				// by passing TRUE.
				SubscriptionCallback callback = new SubscriptionCallback(dailyLimitSheetFragment, 1);
				adsManager.getClass();
				if (!adsManager.isAdsEnabled()) {
					// Without ads the reward is granted right away
					callback.invoke(Boolean.TRUE);
				} else {
					// Uses the first ad unit's rewarded ad when one is already loaded.
					Lazy rewardedLoader = adsManager.firstAdUnit;
					if (((RewardedAdLoader) rewardedLoader.getValue()).getRewardedAd() != null) {
						((RewardedAdLoader) rewardedLoader.getValue()).showAd(requireActivity, callback);
					} else {
						((RewardedAdLoader) rewardedLoader.getValue()).loadAd();
						// With none loaded, it starts loading one for a later click and shows the
						// first ad holder now, wrapping the callback in a RewardCallbackAdapter
						// with argument 10.
						adsManager.getFirstAdHolder().showAd(requireActivity, new RewardCallbackAdapter(10, callback));
					}
				}
				break;
		}
	}
}
