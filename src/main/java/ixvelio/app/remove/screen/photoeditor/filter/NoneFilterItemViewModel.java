/*
 * Epoxy model for the no-filter option, whose only state is the click listener. It builds a
 * NoneFilterItemView and copies the listener in bind. In handlePostBind it sizes the card and
 * attaches the listener, and in unbind it clears the stored listener. equals and hashCode look
 * only at whether a listener is set, so two of these models with the same id count as equal.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class NoneFilterItemViewModel extends EpoxyModel implements GeneratedModel {
    public WrappedEpoxyModelClickListener clickListener;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required fields, so unlike FilterItemViewModel nothing is checked after
        // adding.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object object) {
        ((NoneFilterItemView) object).setClickListener(this.clickListener);
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        NoneFilterItemView noneFilterItemView = (NoneFilterItemView) object;
        // A previous model of another class gets the listener set outright; a previous none model
        // triggers an update only when exactly one of the two has a listener.
        if (!(previouslyBoundModel instanceof NoneFilterItemViewModel)) {
            noneFilterItemView.setClickListener(this.clickListener);
        } else {
            NoneFilterItemViewModel that = (NoneFilterItemViewModel) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            if ((clickListener == null) != (that.clickListener == null)) {
                noneFilterItemView.setClickListener(clickListener);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        NoneFilterItemView itemView = new NoneFilterItemView(context, null);
        // -2 is WRAP_CONTENT; handlePostBind then sets the fixed option width and height.
        itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return itemView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneFilterItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        NoneFilterItemViewModel that = (NoneFilterItemViewModel) other;
        that.getClass();
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row in a grid, like the regular filter items.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        NoneFilterItemView noneFilterItemView = (NoneFilterItemView) object;
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Resizes the card on every bind, replacing the WRAP_CONTENT params set in buildView.
        ViewGroup.LayoutParams layoutParams = noneFilterItemView.getLayoutParams();
        layoutParams.width = noneFilterItemView.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = noneFilterItemView.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        // The card receives the listener only here, after bind has stored it, so a listener
        // cleared by unbind stays on the card until the next bind.
        noneFilterItemView.setOnClickListener(noneFilterItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        NoneFilterItemView noneFilterItemView = (NoneFilterItemView) object;
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Adds only 0 or 1 for the listener, matching equals, which compares nothing else in this
        // class.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public final String toString() {
        return "FilterItemNoneViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clears only the stored listener, not the one already attached to the card.
     */
    @Override
    public final void unbind(Object object) {
        ((NoneFilterItemView) object).setClickListener(null);
    }
}
