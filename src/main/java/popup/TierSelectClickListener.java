package popup;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.BundleBuilder;

import analytics.Analytics;
import bundles.BundleUtils;
import checks.Intrinsics;
import core.KeyValuePair;

/**
 * Tier picker buttons: 0 picks standard, and any other id picks pro. Each logs the tier with the
 * service mode.
 */
public final class TierSelectClickListener implements View.OnClickListener {

	public final TierPickerDialog dialog;

	public TierSelectClickListener(TierPickerDialog tierPickerDialog, int i) {
		this.actionId = i;
		this.dialog = tierPickerDialog;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		TierPickerDialog tierPickerDialog = this.dialog;
		switch (i) {
			case 0:
				int companion = TierPickerDialog.INSTANCE;
				Intrinsics.checkNotNullParameter(tierPickerDialog, "this$0");
				// The session id is always empty here, unlike the quality picker, which reads a
				// stored id.
				Bundle bundle = BundleUtils.createBundle("session_id", "");
				bundle.putAll(BundleBuilder.bundleOf(new KeyValuePair("tier", "standard"), new KeyValuePair("service_mode", tierPickerDialog.getServiceMode())));
				Analytics.getInstance().client.logEvent("POPUP_SELECT_TIER_TAP", bundle);
				TierSelectListener tierSelectListener = tierPickerDialog.listener;
				if (tierSelectListener != null) {
					// The listener may be null. The dialog is dismissed either way.
					tierSelectListener.onStandardTierSelected();
				}
				tierPickerDialog.dismiss();
				break;
			default:
				int companion2 = TierPickerDialog.INSTANCE;
				Intrinsics.checkNotNullParameter(tierPickerDialog, "this$0");
				Bundle bundle2 = BundleUtils.createBundle("session_id", "");
				bundle2.putAll(BundleBuilder.bundleOf(new KeyValuePair("tier", "pro"), new KeyValuePair("service_mode", tierPickerDialog.getServiceMode())));
				Analytics.getInstance().client.logEvent("POPUP_SELECT_TIER_TAP", bundle2);
				TierSelectListener tierSelectListener2 = tierPickerDialog.listener;
				if (tierSelectListener2 != null) {
					tierSelectListener2.onProTierSelected();
				}
				tierPickerDialog.dismiss();
				break;
		}
	}
}
