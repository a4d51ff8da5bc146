/*
 * Handles the buttons of a ShareAppDialog by id. Id 0 logs a close event and dismisses, id 1 opens
 * the system share chooser with a plain-text invite message, and any other id only logs the close
 * event. The share path also runs onDismissAction and stores "submitted_sharing" as true before
 * closing the dialog.
 */
package popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import appcontext.AppContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.PreferenceHelper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class SharePopupClickListener implements View.OnClickListener {

	public final ShareAppDialog dialog;

	public SharePopupClickListener(ShareAppDialog shareAppDialog, int i) {
		this.actionId = i;
		this.dialog = shareAppDialog;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		ShareAppDialog shareAppDialog = this.dialog;
		switch (i) {
			case 0:
				int companion = ShareAppDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(shareAppDialog, "this$0");
				Bundle bundle = new Bundle();
				Analytics.getInstance().logEvent("POPUP_SHARE_APP_CLICK_CLOSE", bundle);
				shareAppDialog.dismiss();
				break;
			case 1:
				int companion2 = ShareAppDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(shareAppDialog, "this$0");
				// Builds an ACTION_SEND intent whose text is the popup_sharing_message string
				// filled with the share link; createChooser with a null title leaves the heading
				// to the system.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.SEND");
				intent.putExtra("android.intent.extra.TEXT", shareAppDialog.getString(R.string.popup_sharing_message, "https://share-link.example/link"));
				intent.setType("text/plain");
				// The chooser starts before the event is logged and the flag is stored, so it
				// comes up while the dialog is still open.
				shareAppDialog.startActivity(Intent.createChooser(intent, null));
				Bundle bundle2 = new Bundle();
				Analytics.getInstance().logEvent("POPUP_SHARE_APP_CLICK_SHARE", bundle2);
				Function0 brushChangeListener = shareAppDialog.getOnDismissAction();
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				IxveLioApplication application = IxveLioApplication.Companion.getInstance();
				PreferenceHelper.putBoolean(AppContextHolder.get(), "submitted_sharing", true);
				// dismissAllowingStateLoss avoids the exception a plain dismiss throws if the host
				// has saved its state after the chooser took over.
				shareAppDialog.dismissAllowingStateLoss();
				break;
			default:
				int companion3 = ShareAppDialog.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(shareAppDialog, "this$0");
				Bundle bundle3 = new Bundle();
				// Logs POPUP_SHARE_APP_CLICK_CLOSE, the same event as id 0, but leaves the dialog
				// open.
				Analytics.getInstance().logEvent("POPUP_SHARE_APP_CLICK_CLOSE", bundle3);
				break;
		}
	}
}
