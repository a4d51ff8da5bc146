/*
 * Epoxy model for one filter option that holds the values FilterItemView displays and copies them
 * into the view on bind. Epoxy calls handlePreBind, then bind, then handlePostBind, and
 * handlePostBind calls updateUi so the view draws all of the values at once. unbind drops the
 * stored listener. equals and hashCode cover every displayed value, and they compare the click
 * listener only by whether it is set. addTo throws unless bit 0 of assignedFlags, the flag for
 * item, is set.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemViewModel extends EpoxyModel implements GeneratedModel {
    public FilterItem item;
    /**
     * One bit per attribute; addTo requires bit 0 to be set.
     */
    public final BitSet assignedFlags;
    public Uri uri;
    public boolean itemSelected;
    public boolean shouldShowSetting;
    public WrappedEpoxyModelClickListener clickListener;

    public FilterItemViewModel() {
        // Sized for five attributes, but only bit 0 is read in this class.
        BitSet bitSet = new BitSet(5);
        this.assignedFlags = bitSet;
        this.uri = null;
        this.itemSelected = false;
        this.shouldShowSetting = false;
        this.clickListener = null;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base add and the debug validation run before the item check, so a model that lacks
        // item has already been handed to the controller when the exception is thrown.
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object object) {
        FilterItemView filterItemView = (FilterItemView) object;
        filterItemView.setClickListener(this.clickListener);
        filterItemView.setItemSelected(this.itemSelected);
        filterItemView.setUri(this.uri);
        filterItemView.setShouldShowSetting(this.shouldShowSetting);
        filterItemView.setItem(this.item);
    }

    /**
     * Pushes only the values that differ from the model previously bound to this view, so a
     * recycled view keeps its unchanged values; a previous model of another class gets every value
     * set.
     */
    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        FilterItemView filterItemView = (FilterItemView) object;
        if (!(previouslyBoundModel instanceof FilterItemViewModel)) {
            filterItemView.setClickListener(this.clickListener);
            filterItemView.setItemSelected(this.itemSelected);
            filterItemView.setUri(this.uri);
            filterItemView.setShouldShowSetting(this.shouldShowSetting);
            filterItemView.setItem(this.item);
        } else {
            FilterItemViewModel that = (FilterItemViewModel) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Listeners are compared only by being set or unset, so a swap between two non-null
            // listeners is not pushed to the view here.
            if ((clickListener == null) != (that.clickListener == null)) {
                filterItemView.setClickListener(clickListener);
            }
            boolean itemSelected = this.itemSelected;
            if (itemSelected != that.itemSelected) {
                filterItemView.setItemSelected(itemSelected);
            }
            Uri uri = this.uri;
            // Null-safe comparison: a change from null to a uri, from a uri to null, or between
            // two different uris calls setUri.
            if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
                filterItemView.setUri(this.uri);
            }
            boolean shouldShowSetting = this.shouldShowSetting;
            if (shouldShowSetting != that.shouldShowSetting) {
                filterItemView.setShouldShowSetting(shouldShowSetting);
            }
            FilterItem filterItem = this.item;
            FilterItem previousItem = that.item;
            if (filterItem != null ? !filterItem.equals(previousItem) : previousItem != null) {
                filterItemView.setItem(this.item);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        FilterItemView itemView = new FilterItemView(context, null);
        // -2 is WRAP_CONTENT for both sides; updateUi later replaces the width and height with the
        // fixed option size.
        itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return itemView;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FilterItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        FilterItemViewModel that = (FilterItemViewModel) other;
        that.getClass();
        FilterItem filterItem = this.item;
        if (filterItem != null) {
            if (!filterItem.equals(that.item)) {
                return false;
            }
        } else if (that.item != null) {
            return false;
        }
        Uri uri = this.uri;
        if (uri != null) {
            if (!uri.equals(that.uri)) {
                return false;
            }
        } else if (that.uri != null) {
            return false;
        }
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if (this.itemSelected != that.itemSelected) {
            return false;
        }
        return this.shouldShowSetting == that.shouldShowSetting;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, so in a grid each option fills a whole row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        FilterItemView filterItemView = (FilterItemView) object;
        // Epoxy checks here that the model's state still matches what it was when the model was
        // added; a field edited during bind fails this check.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after every setter in bind, so the view draws the final values in one pass.
        filterItemView.updateUi();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        FilterItemView filterItemView = (FilterItemView) object;
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Mixes every field that equals compares; the listener adds only 0 or 1, matching its
        // null-only comparison in equals.
        int hash = super.hashCode() * 28629151;
        FilterItem filterItem = this.item;
        int itemHash = (hash + (filterItem != null ? filterItem.hashCode() : 0)) * 31;
        Uri uri = this.uri;
        return ((((((itemHash + (uri != null ? uri.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.shouldShowSetting ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long modelId) {
        super.id(modelId);
        return this;
    }

    @Override
    public final String toString() {
        return "FilterItemViewModel_{item_FilterItem=" + this.item + ", uri_Uri=" + this.uri + ", itemSelected_Boolean=" + this.itemSelected + ", shouldShowSetting_Boolean=" + this.shouldShowSetting + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clearing the stored listener keeps a recycled view from calling back into a model that is no
     * longer shown; the listener already on the card stays until the next updateUi.
     */
    @Override
    public final void unbind(Object object) {
        ((FilterItemView) object).setClickListener(null);
    }
}
