/*
 * Binds the camera tile, whose only state is an optional click listener that bind attaches to the
 * holder's root view. The clickListener setter wraps a Kotlin function in an Epoxy click wrapper
 * that hands back the typed model and holder. equals and hashCode see only whether a listener is
 * set, so swapping one listener for another does not count as a change.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.OnModelClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class CameraEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {

    public View.OnClickListener clickListener;

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        // Both bind overloads do the same work. A holder whose bindView has not run yet has a null
        // root and throws here.
        CameraHolder holder = (CameraHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View root = holder.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        root.setOnClickListener(this.clickListener);
    }

    public final void addTo(EpoxyController controller) {
        // The model is added first, then its hash is recorded for the checks in handlePreBind and
        // handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new CameraHolder();
    }

    public final void bind(Object obj) {
        CameraHolder cameraHolder = (CameraHolder) obj;
        Intrinsics.checkNotNullParameter(cameraHolder, "holder");
        View root = cameraHolder.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        root.setOnClickListener(this.clickListener);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CameraEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        ((CameraEpoxyModel) obj).getClass();
        // Only null-ness is compared, which matches hashCode adding 1 for a set listener and 0
        // otherwise.
        return (this.clickListener == null) == (((CameraEpoxyModel) obj).clickListener == null);
    }

    public final int getDefaultLayout() {
        return R.layout.view_camera;
    }

    public final void handlePostBind(Object obj, int position) {
        CameraHolder cameraHolder = (CameraHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        CameraHolder cameraHolder = (CameraHolder) obj;
        // Throws if the hash differs from the one recorded at addTo, which catches a listener set
        // or cleared after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // With base hash h, a set listener gives h * 28629151 + 1 and a null one gives h *
        // 28629151.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    public final CameraEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final String toString() {
        return "CameraEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
    }

    public final void unbind(Object obj) {
        CameraHolder cameraHolder = (CameraHolder) obj;
    }

    // Builder setters of the generated model, as the Epoxy processor writes them: each marks the
    // model as changed (so a change after it is added is caught) and returns the model.

    @Override
    public final CameraEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    // The listener gets the model, its holder, the clicked view and the adapter position. It is
    // taken as a function because this model extends the raw EpoxyModelWithHolder, which
    // OnModelClickListener's type bound does not accept.
    public final CameraEpoxyModel clickListener(Function4<CameraEpoxyModel, CameraHolder, View, Integer, Unit> clickListener) {
        onMutation();
        // A null function clears the listener. Otherwise each click is forwarded with the model
        // and holder cast back to CameraEpoxyModel and CameraHolder.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(
                (OnModelClickListener) (model, parentView, clickedView, position) ->
                        clickListener.invoke((CameraEpoxyModel) model, (CameraHolder) parentView, clickedView, position));
        return this;
    }
}
