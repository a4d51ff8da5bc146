package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.Analytics;
import intrinsics.Intrinsics;

/**
 * Opens the image picker and asks it to return the chosen image; the result arrives in
 * EditBackgroundResultCallback kind 0.
 */
public final class UploadClickHandler implements BackgroundCallbacks {
    public final EditBackgroundFragment fragment;

    public UploadClickHandler(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    public final void launchImagePicker() {
        int i10 = EditBackgroundFragment.$stable;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        int i11 = RemoveBackgroundImagePickerActivity.$stable;
        Context requireContext = editBackgroundFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        Intent intent = new Intent(requireContext, RemoveBackgroundImagePickerActivity.class);
        intent.putExtra("FEATURE", "remove_background");
        // Without SHOULD_SEND_RESULT the picker would not hand a result back to
        // photoPickerLauncher.
        intent.putExtra("SHOULD_SEND_RESULT", true);
        editBackgroundFragment.photoPickerLauncher.a(intent);
        Bundle bundle = new Bundle();
        Analytics.getAnalytics().a.zzy("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }
}
