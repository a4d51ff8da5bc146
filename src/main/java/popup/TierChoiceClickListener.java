package popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.BundleBuilder;

import analytics.Analytics;
import checks.Intrinsics;
import core.KeyValuePair;
import functions.BrushChangeListener;
import functions.DialogCallback;

/**
 * Quality picker buttons: 0 closes, 1 picks high, and any other id picks pro. Service mode is
 * fixed to remove_object.
 */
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
				int companion = QualityPickerDialog.INSTANCE;
				Intrinsics.checkNotNullParameter(qualityPickerDialog, "this$0");
				qualityPickerDialog.dismiss();
				break;
			// The high tier runs the no-argument onSelected callback.
			case 1:
				int companion2 = QualityPickerDialog.INSTANCE;
				Intrinsics.checkNotNullParameter(qualityPickerDialog, "this$0");
				String str = (String) qualityPickerDialog.sessionId.getValue();
				new Bundle();
				Bundle bundle = new Bundle();
				// A null session id is logged as an empty string.
				bundle.putString("session_id", str != null ? str : "");
				bundle.putAll(BundleBuilder.bundleOf(new KeyValuePair("tier", "high"), new KeyValuePair("service_mode", "remove_object")));
				Analytics.getInstance().client.logEvent("POPUP_SELECT_TIER_TAP", bundle);
				BrushChangeListener brushChangeListener = qualityPickerDialog.onSelected;
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				qualityPickerDialog.dismiss();
				break;
			default:
				int companion3 = QualityPickerDialog.INSTANCE;
				Intrinsics.checkNotNullParameter(qualityPickerDialog, "this$0");
				String str2 = (String) qualityPickerDialog.sessionId.getValue();
				new Bundle();
				Bundle bundle2 = new Bundle();
				bundle2.putString("session_id", str2 != null ? str2 : "");
				bundle2.putAll(BundleBuilder.bundleOf(new KeyValuePair("tier", "pro"), new KeyValuePair("service_mode", "remove_object")));
				Analytics.getInstance().client.logEvent("POPUP_SELECT_TIER_TAP", bundle2);
				// The pro callback receives the underlying Dialog. It is skipped when there is
				// none, such as before creation or after teardown.
				Dialog dialog = qualityPickerDialog.getDialog();
				if (dialog != null) {
					DialogCallback dialogCallback = qualityPickerDialog.onQualitySelected;
					if (dialogCallback != null) {
						dialogCallback.invoke(dialog);
					}
				}
				// Dismisses in every case, even if no callback ran.
				qualityPickerDialog.dismiss();
				break;
		}
	}
}
