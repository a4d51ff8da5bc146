package popup;

import android.view.View;

import checks.Intrinsics;
import functions.BrushChangeListener;

/**
 * Confirm popup buttons: id 0 confirms, and any other id cancels.
 */
public final class ConfirmPopupClickListener implements View.OnClickListener {
	public final int actionId;
	public final ConfirmPopup dialog;

	public ConfirmPopupClickListener(ConfirmPopup confirmPopup, int i) {
		this.actionId = i;
		this.dialog = confirmPopup;
	}

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		ConfirmPopup confirmPopup = this.dialog;
		switch (i) {
			// The confirm callback runs before dismiss, so it still sees the dialog open.
			case 0:
				int companion = ConfirmPopup.Companion;
				Intrinsics.checkNotNullParameter(confirmPopup, "this$0");
				BrushChangeListener brushChangeListener = confirmPopup.onConfirmAction;
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				confirmPopup.dismiss();
				return;
			// Cancel dismisses first and only then runs onCancelAction, the opposite order from
			// confirm.
			default:
				int companion2 = ConfirmPopup.Companion;
				Intrinsics.checkNotNullParameter(confirmPopup, "this$0");
				confirmPopup.dismiss();
				BrushChangeListener brushChangeListener2 = confirmPopup.onCancelAction;
				if (brushChangeListener2 != null) {
					brushChangeListener2.invoke();
					return;
				}
				return;
		}
	}
}
