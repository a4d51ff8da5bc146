/*
 * Dismiss hook for a tooltip PopupWindow: it removes the popup's type from TooltipPopup's shared
 * collection of shown tooltips, then runs an optional callback.
 */
package popup;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

	public final PopupType popupType;

	public final Function0 callback;

	public PopupDismissListener(PopupType popupType, Function0 brushChangeListener) {
		this.popupType = popupType;
		this.callback = brushChangeListener;
	}

	@Override // android.widget.PopupWindow.OnDismissListener
	public final void onDismiss() {
		Intrinsics.checkNotNullParameter(this.popupType, "$type");
		// The record is cleared before the callback runs, so code in the callback already sees the
		// type as not shown.
		TooltipPopup.INSTANCE.getShownTooltips().remove(this.popupType);
		Function0 brushChangeListener = this.callback;
		if (brushChangeListener != null) {
			brushChangeListener.invoke();
		}
	}
}
