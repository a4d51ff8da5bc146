/*
 * Closes an ImagePreviewSheet and hands the chosen image Uri to the hosting ImagePickerActivity,
 * first copying the replaceMode value captured at construction into the activity. When the sheet
 * has no activity, or its activity is of another type, the click only dismisses the sheet.
 */
package popup;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ImagePickClickListener implements View.OnClickListener {

	public final ImagePreviewSheet dialog;

	public final Uri uri;

	public final boolean replaceMode;

	public ImagePickClickListener(ImagePreviewSheet imagePreviewSheet, Uri uri, boolean z) {
		this.dialog = imagePreviewSheet;
		this.uri = uri;
		this.replaceMode = z;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int companion = ImagePreviewSheet.DEFAULT_FLAG;
		ImagePreviewSheet imagePreviewSheet = this.dialog;
		Intrinsics.checkNotNullParameter(imagePreviewSheet, "this$0");
		Uri uri = this.uri;
		Intrinsics.checkNotNullParameter(uri, "$uri");
		imagePreviewSheet.dismiss();
		FragmentActivity activity = imagePreviewSheet.getActivity();
		ImagePickerActivity imagePickerActivity;
		if (activity instanceof ImagePickerActivity) {
			imagePickerActivity = (ImagePickerActivity) activity;
		} else {
			imagePickerActivity = null;
		}
		if (imagePickerActivity != null) {
			// Set before openImage so the image is opened under this listener's mode.
			imagePickerActivity.replaceMode = this.replaceMode;
			imagePickerActivity.openImage(uri);
		}
	}
}
