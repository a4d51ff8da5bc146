/*
 * Binds the empty-image tile, whose only state is an optional click listener attached to the
 * holder's container view on each bind. The builder-style setters return the typed model.
 * clickListener wraps a Kotlin function so the callback receives this model and its
 * EmptyImageHolder. equals and hashCode depend only on whether a listener is set, and the hash
 * recorded when the model is added is checked before and after each bind.
 */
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.OnModelClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class EmptyImageEpoxyModel extends EpoxyModelWithHolder implements GeneratedModel {
    public View.OnClickListener clickListener;

    @Override
    public final void bind(EpoxyHolder epoxyHolder) {
        // Both bind overloads cast the holder and attach the same listener. A null listener
        // removes any listener left by an earlier bind of a recycled view.
        EmptyImageHolder holder = (EmptyImageHolder) epoxyHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        (holder.container)
                .setOnClickListener(this.clickListener);
    }

    public final void addTo(EpoxyController controller) {
        // The model is added, then its hash is recorded for the later bind checks.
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
        // Listeners count only by being set, the same rule hashCode follows by adding 1 or 0.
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
        // Throws when the hash no longer matches the one recorded at addTo, that is, when the
        // listener was set or cleared after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // For base hash h, the result is h * 28629151, plus 1 when a listener is set.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    public final EmptyImageEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final String toString() {
        return "EmptyImageEpoxyModel_{clickListener=" + this.clickListener + "}" + super.toString();
    }

    public final void unbind(Object obj) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) obj;
    }

    // Builder setters of the generated model, as the Epoxy processor writes them: each marks the
    // model as changed (so a change after it is added is caught) and returns the model.

    @Override
    public final EmptyImageEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EmptyImageEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Sets the callback that picks this model's span count in a grid layout, and returns the
        // typed model for chaining.
        super.spanSizeOverride(callback);
        return this;
    }

    // The listener gets the model, its holder, the clicked view and the adapter position. It is
    // taken as a function because this model extends the raw EpoxyModelWithHolder, which
    // OnModelClickListener's type bound does not accept.
    public final EmptyImageEpoxyModel clickListener(Function4<EmptyImageEpoxyModel, EmptyImageHolder, View, Integer, Unit> clickListener) {
        onMutation();
        // Null clears the listener. Otherwise each click calls the function with the model and
        // holder cast back to EmptyImageEpoxyModel and EmptyImageHolder.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(
                (OnModelClickListener) (model, parentView, clickedView, position) ->
                        clickListener.invoke((EmptyImageEpoxyModel) model, (EmptyImageHolder) parentView, clickedView, position));
        return this;
    }
}
