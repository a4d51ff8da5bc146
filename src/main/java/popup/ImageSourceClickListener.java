/*
 * Handles two buttons of an ImagePreviewSheet by id. Id 0 closes the sheet and sends the host
 * ImagePickerActivity to the premium screen in LIMITED_DEAL mode with source
 * "select_enhance_quality". Any other id only closes the sheet. The premium screen is launched
 * through the activity's own premiumLauncher, not from the sheet, which has just been dismissed.
 */
package popup;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.billing.PremiumEntryMode;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import navigation.DialogFactory;

public final class ImageSourceClickListener implements View.OnClickListener {

	public final ImagePreviewSheet dialog;

	public ImageSourceClickListener(ImagePreviewSheet imagePreviewSheet, int i) {
		this.actionId = i;
		this.dialog = imagePreviewSheet;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		ImagePreviewSheet imagePreviewSheet = this.dialog;
		switch (i) {
			case 0:
				int companion = ImagePreviewSheet.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(imagePreviewSheet, "this$0");
				imagePreviewSheet.dismiss();
				FragmentActivity activity = imagePreviewSheet.getActivity();
				ImagePickerActivity imagePickerActivity;
				if (activity instanceof ImagePickerActivity) {
					imagePickerActivity = (ImagePickerActivity) activity;
				} else {
					imagePickerActivity = null;
				}
				// Skips the launch when the sheet has no host or the host is not an
				// ImagePickerActivity; the sheet is dismissed either way.
				if (imagePickerActivity != null) {
					// LIMITED_DEAL is screen_mode 2.
					PremiumEntryMode premiumEntryMode = PremiumEntryMode.LIMITED_DEAL;
					Intent intent = DialogFactory.premiumIntent(imagePickerActivity, "select_enhance_quality", premiumEntryMode);
					imagePickerActivity.premiumLauncher.launch(intent);
					break;
				}
				break;
			default:
				int companion2 = ImagePreviewSheet.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(imagePreviewSheet, "this$0");
				// dismissAllowingStateLoss lets this path close the sheet even after the host has
				// saved its state, where a plain dismiss would throw.
				imagePreviewSheet.dismissAllowingStateLoss();
				break;
		}
	}
}
