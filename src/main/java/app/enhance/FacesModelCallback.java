/*
 * Epoxy click listener that passes each click to a static FacesController handler chosen by
 * classId: 0 calls onImageClicked, any other value calls onFaceClicked. The model and bound object
 * are first cast to AdditionalFaceEpoxyModel and FaceModelHolder, so a click from another model
 * type throws ClassCastException before either handler runs.
 */
package app.enhance;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import android.view.View;

import faces.AdditionalFaceEpoxyModel;
import faces.FaceModelHolder;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class FacesModelCallback implements OnModelClickListener {
    public final int classId;
    public final FacesController controller;

    public FacesModelCallback(FacesController facesController, int i) {
        this.classId = i;
        this.controller = facesController;
    }

    @Override
    public final void onClick(EpoxyModel epoxyModel, Object obj, View view, int i) {
        int i2 = this.classId;
        FacesController facesController = this.controller;
        AdditionalFaceEpoxyModel model = (AdditionalFaceEpoxyModel) epoxyModel;
        FaceModelHolder face = (FaceModelHolder) obj;
        switch (i2) {
            case 0:
                FacesController.onImageClicked(facesController, model, face, view, i);
                break;
            default:
                FacesController.onFaceClicked(facesController, model, face, view, i);
                break;
        }
    }
}
