/*
 * One popup action: a label string and a handler called with the popup's Dialog.
 */
package popup;

import android.app.Dialog;

public interface DialogActionListener {
	String getLabel();

	void onAction(Dialog dialog);
}
