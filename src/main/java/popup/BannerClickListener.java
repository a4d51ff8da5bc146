/*
 * Routes clicks from an ImageBannerPopup's views to one action, chosen by the id given at
 * construction, so one class serves several buttons of the popup. Ids 0, 1 and 2 run the popup's
 * optional onDismissAction, onPickAction and onBannerAction callbacks, and any other id except 3
 * runs onDefaultAction; a null callback is skipped. Id 3 opens the premium screen.
 */
package popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import navigation.DialogFactory;
import app.billing.PremiumEntryMode;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class BannerClickListener implements View.OnClickListener {

	public final ImageBannerPopup dialog;

	/**
	 * The id picks the branch in onClick and never changes afterwards; values outside 0 to 3 fall
	 * to the default branch.
	 */
	public BannerClickListener(ImageBannerPopup imageBannerPopup, int i) {
		this.actionId = i;
		this.dialog = imageBannerPopup;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		ImageBannerPopup imageBannerPopup = this.dialog;
		switch (i) {
			// Dismisses before running onDismissAction, so the callback runs with the popup
			// already closing.
			case 0:
				Intrinsics.checkNotNullParameter(imageBannerPopup, "this$0");
				imageBannerPopup.dismiss();
				Function0 brushChangeListener = imageBannerPopup.onDismissAction;
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				break;
			case 1:
				Intrinsics.checkNotNullParameter(imageBannerPopup, "this$0");
				Function0 brushChangeListener2 = imageBannerPopup.onPickAction;
				if (brushChangeListener2 != null) {
					brushChangeListener2.invoke();
				}
				break;
			case 2:
				Intrinsics.checkNotNullParameter(imageBannerPopup, "this$0");
				Function0 brushChangeListener3 = imageBannerPopup.onBannerAction;
				if (brushChangeListener3 != null) {
					brushChangeListener3.invoke();
					break;
				}
				break;
			// Builds the premium intent from the popup's context with source
			// "download_image_banner" and NORMAL mode, and leaves the popup open; requireContext
			// throws if the popup is not attached.
			case 3:
				Intrinsics.checkNotNullParameter(imageBannerPopup, "this$0");
				Context requireContext = imageBannerPopup.requireContext();
				Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
				Intent createPremiumIntent = DialogFactory.createPremiumIntent(requireContext, "download_image_banner", PremiumEntryMode.NORMAL);
				imageBannerPopup.startActivity(createPremiumIntent);
				break;
			default:
				Intrinsics.checkNotNullParameter(imageBannerPopup, "this$0");
				Function0 brushChangeListener4 = imageBannerPopup.onDefaultAction;
				if (brushChangeListener4 != null) {
					brushChangeListener4.invoke();
					break;
				}
				break;
		}
	}
}
