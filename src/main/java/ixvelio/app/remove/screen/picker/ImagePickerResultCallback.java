/*
 * Handles the results of three activities that the picker launches, chosen by resultType. Type 0
 * is the camera, 1 is a screen that can close the picker or switch service, and any other value is
 * a gallery pick. Each branch acts only on RESULT_OK and otherwise does nothing. The camera and
 * gallery branches read the file or URI kept in the activity's view model rather than the result
 * data.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerResultCallback implements ActivityResultCallback {
    public final ImagePickerActivity activity;
    public final int resultType;

    public ImagePickerResultCallback(ImagePickerActivity imagePickerActivity, int resultType) {
        this.resultType = resultType;
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.resultType) {
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                ImagePickerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; a cancelled capture leaves the picker as it is.
                if (result.getResultCode() == -1) {
                    File cameraFile = activity.getViewModel().cameraFile;
                    // Without a camera file there is nothing to open, so neither the image nor the
                    // analytics event is handled.
                    if (cameraFile != null) {
                        Uri fromFile = Uri.fromFile(cameraFile);
                        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                        activity.openImage(fromFile, false);
                        Bundle bundle = new Bundle();
                        // The event is logged with an empty bundle, and only after the captured
                        // file is handed to openImage.
                        analytics.Analytics.getInstance().logEvent("IMAGE_PICKER_CAMERA", bundle);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                ActivityResult result = (ActivityResult) obj;
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                ImagePickerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.getResultCode() == -1) {
                    String stringExtra;
                    Intent intent = result.getData();
                    // A missing intent or extra counts as false; only an explicit true closes the
                    // picker here.
                    if (Boolean.TRUE.equals(intent != null ? Boolean.valueOf(intent.getBooleanExtra("extra_close", false)) : null)) {
                        activity.finish();
                        return;
                    }
                    if (intent != null) {
                        stringExtra = intent.getStringExtra("EXTRA_NEW_SERVICE");
                    } else {
                        stringExtra = null;
                    }
                    // A null or empty service name does nothing; otherwise the service is selected
                    // and the picker closes.
                    if (stringExtra != null && stringExtra.length() != 0) {
                        activity.selectService(stringExtra);
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) obj;
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                ImagePickerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.getResultCode() == -1) {
                    Uri uri = activity.getViewModel().pendingUri;
                    // When no URI is stored in the view model, the result is ignored.
                    if (uri != null) {
                        activity.handleGalleryUri(uri);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
