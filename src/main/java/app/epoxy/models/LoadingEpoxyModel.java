/*
 * Describes the loading row, which has no fields and binds nothing, so only its id, layout and
 * base Epoxy state set it apart. equals needs only the base class to agree, and hashCode scales
 * the base hash. The pre- and post-bind checks compare that hash with the one recorded when the
 * model was added.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

public final class LoadingEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model, then records its hash for the later bind checks.
        addWithDebugValidation(controller);
    }

    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new LoadingHolder();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoadingEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        ((LoadingEpoxyModel) obj).getClass();
        // There are no fields of its own, so equal base state is enough.
        return true;
    }

    public final int getDefaultLayout() {
        // LoadingHolder keeps no views from this layout.
        return R.layout.loading_layout;
    }

    public final void handlePostBind(Object obj, int position) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final int hashCode() {
        // With base hash h the result is h * 923521; the added zero contributes nothing, as there
        // are no fields.
        return (super.hashCode() * 923521) + 0;
    }

    public final LoadingEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final String toString() {
        return "LoadingEpoxyModel_{}" + super.toString();
    }

    public final void unbind(Object obj) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
    }

    // Builder setters of the generated model, as the Epoxy processor writes them: each marks the
    // model as changed (so a change after it is added is caught) and returns the model.

    @Override
    public final LoadingEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
