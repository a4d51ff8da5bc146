/*
 * Epoxy model for a fixed spacer in the background strip. It has no properties. buildView creates
 * a Space8dpView, inflates the space_8dp layout into it and gives it wrap-content size. Bind,
 * unbind and the comparisons have nothing of their own to handle, so two spacers differ only in
 * what the base class compares.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class Space8dpEpoxyModel extends EpoxyModel implements GeneratedModel {
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // There are no required attributes, so unlike the photo model there is nothing to check.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void bind(Object obj) {
    }

    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        // The spacer has no properties to update
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        Space8dpView space8dpView = new Space8dpView(context, (AttributeSet) null);
        // The spacer's content comes from this layout. The -2 values below are WRAP_CONTENT, so
        // its size is whatever the layout sets.
        LayoutInflater.from(context).inflate(R.layout.space_8dp, space8dpView);
        space8dpView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return space8dpView;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Space8dpEpoxyModel)) {
            return false;
        }
        // Only the base class's state can make two spacers unequal.
        if (!super.equals(obj)) {
            return false;
        }
        ((Space8dpEpoxyModel) obj).getClass();
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i10, int i11, int i12) {
        // Takes the full span passed in, as the photo tile does.
        return i10;
    }

    @Override
    public int getViewType() {
        // Each model class of the strip builds its own view class, so each has its own view
        // type; a shared type would hand one class's view to another's bind.
        return 0x7e0b0003;
    }

    @Override
    public void handlePostBind(Object obj, int i10) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i10);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i10) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i10);
    }

    @Override
    public int hashCode() {
        // With no fields, the hash depends only on the base hash; adding 0 changes nothing.
        return (super.hashCode() * 923521) + 0;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        return "Space8dpModel_{}" + super.toString();
    }

    @Override
    public void unbind(Object obj) {
    }
}
