/*
 * Handles the two buttons of a MessageDialogFragment: id 0 is the positive button and every other
 * id the negative one. Both paths dismiss the dialog and run the matching optional callback, but
 * in opposite order.
 */
package popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ConfirmPopupClickListener implements View.OnClickListener {
	public final int actionId;
	public final MessageDialogFragment dialog;

	public ConfirmPopupClickListener(MessageDialogFragment confirmPopup, int i) {
		this.actionId = i;
		this.dialog = confirmPopup;
	}

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		MessageDialogFragment confirmPopup = this.dialog;
		switch (i) {
			// Runs onPositiveClick while the dialog is still showing, then dismisses.
			case 0:
				Intrinsics.checkNotNullParameter(confirmPopup, "this$0");
				Function0 brushChangeListener = confirmPopup.getOnPositiveClick();
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				confirmPopup.dismiss();
				return;
			// Dismisses first, then runs onNegativeClick if one is set.
			default:
				Intrinsics.checkNotNullParameter(confirmPopup, "this$0");
				confirmPopup.dismiss();
				Function0 brushChangeListener2 = confirmPopup.getOnNegativeClick();
				if (brushChangeListener2 != null) {
					brushChangeListener2.invoke();
					return;
				}
				return;
		}
	}
}
