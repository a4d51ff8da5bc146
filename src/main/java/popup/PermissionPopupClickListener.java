/*
 * Handles the two buttons of a PermissionPopup. Id 0 logs POPUP_PERMISSION_CLICK_CANCEL and closes
 * the popup. Any other id logs POPUP_PERMISSION_CLICK_GO_SETTING, closes the popup and then runs
 * its optional callback.
 */
package popup;

import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionPopupClickListener implements View.OnClickListener {

	public final PermissionPopup dialog;

	public PermissionPopupClickListener(PermissionPopup permissionPopup, int i) {
		this.actionId = i;
		this.dialog = permissionPopup;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		PermissionPopup permissionPopup = this.dialog;
		switch (i) {
			case 0:
				int companion = PermissionPopup.ZERO;
				Intrinsics.checkNotNullParameter(permissionPopup, "this$0");
				Bundle bundle = new Bundle();
				Analytics.getInstance().logEvent("POPUP_PERMISSION_CLICK_CANCEL", bundle);
				permissionPopup.dismiss();
				break;
			default:
				int companion2 = PermissionPopup.ZERO;
				Intrinsics.checkNotNullParameter(permissionPopup, "this$0");
				Bundle bundle2 = new Bundle();
				Analytics.getInstance().logEvent("POPUP_PERMISSION_CLICK_GO_SETTING", bundle2);
				// Closing comes before the callback, so anything the callback opens appears with
				// the popup already dismissed.
				permissionPopup.dismiss();
				Function0 brushChangeListener = permissionPopup.getCallback();
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
					break;
				}
				break;
		}
	}
}
