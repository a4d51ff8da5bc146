package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

/**
 * Placeholder tile shown when there are no images; the listener goes on its container layout.
 */
public final class EmptyImageEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {
    public View.OnClickListener clickListener;

    /**
     * Same body as bind: looks up the container through delegated property slot 0 and sets the
     * listener.
     */
    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        EmptyImageHolder holder = (EmptyImageHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        (holder.container)
                .setOnClickListener(this.clickListener);
    }

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new EmptyImageHolder();
    }

    public final void bind(Object obj) {
        EmptyImageHolder holder = (EmptyImageHolder) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        (holder.container)
                .setOnClickListener(this.clickListener);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyImageEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        EmptyImageEpoxyModel emptyImageEpoxyModel = (EmptyImageEpoxyModel) obj;
        emptyImageEpoxyModel.getClass();
        // Listener identity is ignored, so rebuilding with a new listener does not rebind the
        // tile.
        return (this.clickListener == null) == (emptyImageEpoxyModel.clickListener == null);
    }

    public final int getDefaultLayout() {
        return R.layout.view_empty_image_layout;
    }

    public final void handlePostBind(Object obj, int position) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Only the null state of the listener feeds the hash, in line with equals.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final String toString() {
        return "EmptyImageEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
    }

    public final void unbind(Object obj) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) obj;
    }
}
