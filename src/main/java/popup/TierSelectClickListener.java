/*
 * Handles the two tier buttons of a TierPickerDialog: id 0 selects "standard" and any other id
 * selects "pro". Each logs POPUP_SELECT_TIER_TAP with an empty session_id, the tier and the
 * dialog's service mode, tells the dialog's TierSelectListener if one is set, and then dismisses.
 */
package popup;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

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
				int companion = TierPickerDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(tierPickerDialog, "this$0");
				// session_id is always logged empty here, unlike the quality picker, which reads
				// it from its dialog.
				Bundle bundle = BundleKt.bundleOf(new Pair("session_id", ""));
				bundle.putAll(BundleKt.bundleOf(new Pair("tier", "standard"), new Pair("service_mode", tierPickerDialog.getServiceMode())));
				Analytics.getInstance().logEvent("POPUP_SELECT_TIER_TAP", bundle);
				TierSelectListener tierSelectListener = tierPickerDialog.getListener();
				if (tierSelectListener != null) {
					// The listener runs before dismiss, while the dialog is still showing.
					tierSelectListener.onStandardTierSelected();
				}
				tierPickerDialog.dismiss();
				break;
			// Any id other than 0, not only 1, reaches the pro branch.
			default:
				int companion2 = TierPickerDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(tierPickerDialog, "this$0");
				Bundle bundle2 = BundleKt.bundleOf(new Pair("session_id", ""));
				bundle2.putAll(BundleKt.bundleOf(new Pair("tier", "pro"), new Pair("service_mode", tierPickerDialog.getServiceMode())));
				Analytics.getInstance().logEvent("POPUP_SELECT_TIER_TAP", bundle2);
				TierSelectListener tierSelectListener2 = tierPickerDialog.getListener();
				if (tierSelectListener2 != null) {
					tierSelectListener2.onProTierSelected();
				}
				tierPickerDialog.dismiss();
				break;
		}
	}
}
