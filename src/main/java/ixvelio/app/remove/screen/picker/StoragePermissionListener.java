/*
 * Receives the outcome of the Dexter request started by PhotoPermissionHelper and turns it into a
 * single boolean for the caller's callback. Full grant or partial media access reports true. Any
 * other outcome reports false; when a permission is permanently denied, a popup offering the app's
 * settings page is also shown first.
 */
package ixvelio.app.remove.screen.picker;

import analytics.Analytics;

import android.os.Bundle;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import java.util.List;

import popup.PermissionPopup;

public final class StoragePermissionListener implements MultiplePermissionsListener {
    public final PhotoPermissionHelper permissionHelper;
    public final Function1 onResult;

    public StoragePermissionListener(PhotoPermissionHelper photoPermissionHelper, Function1 dialogCallback) {
        this.permissionHelper = photoPermissionHelper;
        this.onResult = dialogCallback;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // No rationale is shown; the request simply continues. A null token is ignored.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Boolean obj = null;
        // A null report counts as not all granted.
        boolean allGranted = Boolean.TRUE.equals(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null);
        Function1 dialogCallback = this.onResult;
        if (!allGranted) {
            PhotoPermissionHelper photoPermissionHelper = this.permissionHelper;
            // Partial access on Android 14+ is treated as success and falls through to the true
            // result below.
            boolean partialAccess = photoPermissionHelper.isPartialMediaAccess();
            if (!partialAccess) {
                if (multiplePermissionsReport != null) {
                    obj = Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied());
                }
                // Only a permanent denial shows the popup, since the system dialog no longer
                // appears in that case. Other denials report false without any UI.
                if (Boolean.TRUE.equals(obj)) {
                    AppCompatActivity activity = photoPermissionHelper.activity;
                    // Only show the popup while the activity is at least started.
                    if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        Bundle bundle = new Bundle();
                        Analytics.getInstance().logEvent("POPUP_PERMISSION_LAUNCH", bundle);
                        PermissionPopup permissionPopup = new PermissionPopup();
                        permissionPopup.show(activity.getSupportFragmentManager(), "");
                        // The popup's action opens this app's system details settings page, built
                        // from the package name, so the user can grant access there.
                        permissionPopup.setCallback(() -> { android.content.Intent intent = new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS"); intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null)); activity.startActivity(intent); return kotlin.Unit.INSTANCE; });
                    }
                }
                // false is reported whether or not the popup was shown.
                dialogCallback.invoke(Boolean.FALSE);
                return;
            }
        }
        dialogCallback.invoke(Boolean.TRUE);
    }
}
