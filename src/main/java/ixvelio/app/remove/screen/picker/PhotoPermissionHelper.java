/*
 * Works out which media permissions the running Android version needs and checks whether the
 * activity already holds them. requestPermissions either reports success to the callback at once
 * or asks through Dexter. In the second case StoragePermissionListener receives the outcome and
 * calls the same callback with true or false.
 */
package ixvelio.app.remove.screen.picker;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPermissionHelper {
    public final AppCompatActivity activity;

    public PhotoPermissionHelper(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * API 34 and up asks for image access plus the user-selected-subset permission. API 33 asks
     * for image access only. Older versions ask for legacy external storage read and write.
     */
    public static List requiredPermissions() {
        int i10 = Build.VERSION.SDK_INT;
        if (i10 >= 34) {
            return CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
        }
        if (i10 >= 33) {
            return CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
        }
        return CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    public final boolean hasAllPermissions() {
        Iterator it = requiredPermissions().iterator();
        while (it.hasNext()) {
            // 0 is PackageManager.PERMISSION_GRANTED, and the first permission that is not granted
            // ends the check with false.
            if (ContextCompat.checkSelfPermission(this.activity, (String) it.next()) != 0) {
                return false;
            }
        }
        return true;
    }

    // True when only the user-selected subset of media was granted (Android 14+).
    public final boolean isPartialMediaAccess() {
        if (Build.VERSION.SDK_INT >= 34) {
            AppCompatActivity activity = this.activity;
            // Partial access means the user-selected permission is granted while full image access
            // is not. Below API 34 the result is always false.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0 && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != 0) {
                return true;
            }
        }
        return false;
    }

    public final void requestPermissions(Function1 dialogCallback, boolean z10) {
        // When z10 is true, partial access counts as enough and skips the request. When it is
        // false, partial access still leads to a request for the full set.
        if (hasAllPermissions() || (z10 && isPartialMediaAccess())) {
            dialogCallback.invoke(Boolean.TRUE);
            return;
        }
        Dexter.withContext(this.activity).withPermissions(requiredPermissions()).withListener(new StoragePermissionListener(this, dialogCallback)).check();
    }
}
