/*
 * Routes clicks on image picker grid items to ImagePickerController by action: 0 for gallery
 * images, 1 for the empty placeholder and any other value for the camera item.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import app.epoxy.models.CameraEpoxyModel;
import app.epoxy.models.CameraHolder;
import app.epoxy.models.EmptyImageEpoxyModel;
import app.epoxy.models.EmptyImageHolder;
import app.epoxy.models.SnapImageEpoxyModel;
import app.epoxy.models.SnapImageHolder;

public final class ImagePickerModelClickListener implements OnModelClickListener {
    /**
     * Fixed at construction; picks the handler in onClick.
     */
    public final int action;
    public final ImagePickerController controller;

    public ImagePickerModelClickListener(ImagePickerController imagePickerController, int action) {
        this.action = action;
        this.controller = imagePickerController;
    }

    @Override
    public final void onClick(EpoxyModel model, Object holder, View view, int position) {
        int action = this.action;
        ImagePickerController controller = this.controller;
        switch (action) {
            case 0:
                // The casts assume the listener is attached to the matching model type; a mismatch
                // throws ClassCastException at click time.
                ImagePickerController.onGalleryClick(controller, (SnapImageEpoxyModel) model, (SnapImageHolder) holder, view, position);
                return;
            case 1:
                ImagePickerController.onEmptyClick(controller, (EmptyImageEpoxyModel) model, (EmptyImageHolder) holder, view, position);
                return;
            default:
                ImagePickerController.onCameraClick(controller, (CameraEpoxyModel) model, (CameraHolder) holder, view, position);
                return;
        }
    }
}
