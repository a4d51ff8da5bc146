/*
 * One click listener class serves four picker buttons, chosen by action: 0 toggles the album list,
 * 1 hides it, 2 acts as back, and any other value opens the permission update sheet. Every branch
 * works through the activity passed in at construction.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;


import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.databinding.ActivityImagePickerBinding;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int action;
    public final ImagePickerActivity activity;

    public ImagePickerClickListener(ImagePickerActivity imagePickerActivity, int action) {
        this.action = action;
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ImagePickerActivity activity = this.activity;
        switch (action) {
            case 0: {
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityImagePickerBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                View layoutAlbum = binding.layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(layoutAlbum, "layoutAlbum");
                // 0 is View.VISIBLE, so a shown list is hidden and a hidden or gone list is shown.
                activity.setAlbumVisible(!(layoutAlbum.getVisibility() == 0));
                return;
            }
            case 1: {
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setAlbumVisible(false);
                return;
            }
            case 2: {
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                int requestCode = ImagePickerActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "$this_runCatching");
                // The result listener is registered before the sheet is shown so its answer is not
                // missed; registering again for the same key replaces the earlier listener, so
                // repeated clicks leave only one.
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                ImagePickerCallback callback = new ImagePickerCallback(activity, 4);
                // selected_option indexes PermissionOption.values(); PermissionOptionClickListener
                // sends 0 or 1, so the enum order must match those values.
                supportFragmentManager.setFragmentResultListener("update_permission", activity, (requestKey, result) -> callback.invoke(PermissionOption.values()[result.getInt("selected_option")]));
                new UpdatePermissionSheet().show(supportFragmentManager, (String) null);
                return;
            }
        }
    }
}
