package popup;

import android.widget.PopupWindow;

import checks.Intrinsics;
import functions.BrushChangeListener;

/**
 * When a tooltip is dismissed, clears its type from the shown set so that type can be shown again,
 * then runs the optional callback.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

	public final PopupType popupType;

	public final BrushChangeListener callback;

	public PopupDismissListener(PopupType popupType, BrushChangeListener brushChangeListener) {
		this.popupType = popupType;
		this.callback = brushChangeListener;
	}

	@Override // android.widget.PopupWindow.OnDismissListener
	public final void onDismiss() {
		Intrinsics.checkNotNullParameter(this.popupType, "$type");
		// Removal comes first, so the callback already sees the tooltip as not shown.
		TooltipPopup.shownTooltips.remove(this.popupType);
		BrushChangeListener brushChangeListener = this.callback;
		if (brushChangeListener != null) {
			brushChangeListener.invoke();
		}
	}
}
