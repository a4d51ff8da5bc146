/*
 * Handles three buttons of a QualityPickerDialog by id: 0 just closes it, 1 picks the "high" tier
 * and any other id picks "pro". Both tier picks log POPUP_SELECT_TIER_TAP with the session id, the
 * tier and a fixed "remove_object" service mode, run a callback and then dismiss.
 */
package popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TierChoiceClickListener implements View.OnClickListener {

	public final QualityPickerDialog dialog;

	public TierChoiceClickListener(QualityPickerDialog qualityPickerDialog, int i) {
		this.actionId = i;
		this.dialog = qualityPickerDialog;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		QualityPickerDialog qualityPickerDialog = this.dialog;
		switch (i) {
			case 0:
				int companion = QualityPickerDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(qualityPickerDialog, "this$0");
				qualityPickerDialog.dismiss();
				break;
			case 1:
				int companion2 = QualityPickerDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(qualityPickerDialog, "this$0");
				// A null session id is logged as an empty string, so the event always has a
				// session_id key.
				String str = qualityPickerDialog.getSessionId();
				new Bundle();
				Bundle bundle = new Bundle();
				bundle.putString("session_id", str != null ? str : "");
				// putAll adds the tier and service mode to the same bundle, after session_id.
				bundle.putAll(BundleKt.bundleOf(new Pair("tier", "high"), new Pair("service_mode", "remove_object")));
				Analytics.getInstance().logEvent("POPUP_SELECT_TIER_TAP", bundle);
				// The high tier calls the no-argument onSelected callback.
				Function0 brushChangeListener = qualityPickerDialog.getOnSelected();
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				qualityPickerDialog.dismiss();
				break;
			default:
				int companion3 = QualityPickerDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(qualityPickerDialog, "this$0");
				String str2 = qualityPickerDialog.getSessionId();
				new Bundle();
				Bundle bundle2 = new Bundle();
				bundle2.putString("session_id", str2 != null ? str2 : "");
				bundle2.putAll(BundleKt.bundleOf(new Pair("tier", "pro"), new Pair("service_mode", "remove_object")));
				Analytics.getInstance().logEvent("POPUP_SELECT_TIER_TAP", bundle2);
				// The pro tier needs the live Dialog: onQualitySelected is called with it only
				// when getDialog is not null, yet the picker is dismissed either way.
				Dialog dialog = qualityPickerDialog.getDialog();
				if (dialog != null) {
					Function1 dialogCallback = qualityPickerDialog.getOnQualitySelected();
					if (dialogCallback != null) {
						dialogCallback.invoke(dialog);
					}
				}
				qualityPickerDialog.dismiss();
				break;
		}
	}
}
