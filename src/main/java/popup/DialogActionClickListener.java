/*
 * Forwards a click to a DialogActionListener set on a DialogActionPopup, handing it the popup's
 * Dialog so the listener decides whether to close or change it.
 */
package popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Popup with two actions: id 0 runs positiveAction, and any other id runs negativeAction. Neither
 * path dismisses the popup.
 */
public final class DialogActionClickListener implements View.OnClickListener {

	public final DialogActionPopup dialog;

	/**
	 * The id is fixed for the listener's life; only 0 selects the positive branch.
	 */
	public DialogActionClickListener(DialogActionPopup dialogActionPopup, int i) {
		this.actionId = i;
		this.dialog = dialogActionPopup;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		DialogActionPopup dialogActionPopup = this.dialog;
		switch (i) {
			case 0:
				Intrinsics.checkNotNullParameter(dialogActionPopup, "this$0");
				DialogActionListener dialogActionListener = dialogActionPopup.positiveAction;
				if (dialogActionListener != null) {
					// Passes whatever getDialog returns straight to the listener; nothing here
					// checks it for null.
					dialogActionListener.onAction(dialogActionPopup.getDialog());
					break;
				}
				break;
			default:
				Intrinsics.checkNotNullParameter(dialogActionPopup, "this$0");
				DialogActionListener dialogActionListener2 = dialogActionPopup.negativeAction;
				if (dialogActionListener2 != null) {
					dialogActionListener2.onAction(dialogActionPopup.getDialog());
					return;
				}
				return;
		}
	}
}
