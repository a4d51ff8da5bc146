/*
 * Epoxy model for one editor-tool entry in a navigation list. It builds a NavigationItemView in
 * code, and bind pushes the tool, a selected flag and a click listener onto that view.
 * handlePostBind then copies those view fields into the inflated title, icon and container. Epoxy
 * calls addTo when the model is added, then handlePreBind and bind, then handlePostBind; the
 * validation calls in the two hooks check that the model's hashed state did not change between
 * these steps. equals and hashCode cover the tool and the flag, but only whether a listener is
 * present.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import ixvelio.app.remove.databinding.EditorItemViewBinding;

import ixvelio.app.remove.R;


public final class NavigationItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Sized for three attributes; addTo reads only bit 0, as the marker that an item was assigned.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    /**
     * Compared only by nullness in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another does not count as a model change.
     */
    public View.OnClickListener clickListener = null;
    public boolean itemSelected = false;
    public EditorTool item;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after the model was registered and debug-validated, so a missing item is reported
        // at add time rather than at bind time.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj) {
        NavigationItemView view = (NavigationItemView) obj;
        // All three view fields are set without comparison; nothing on screen changes until
        // handlePostBind reads them back.
        view.setClickListener(clickListener);
        view.setItemSelected(itemSelected);
        view.setItem(item);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        NavigationItemView view = (NavigationItemView) obj;
        // A previous model of another type gives nothing to compare against, so every field is
        // pushed, as in the single-argument bind.
        if (!(previousModel instanceof NavigationItemModel)) {
            view.setClickListener(clickListener);
            view.setItemSelected(itemSelected);
            view.setItem(item);
            return;
        }
        NavigationItemModel model = (NavigationItemModel) previousModel;
        View.OnClickListener clickListener = this.clickListener;
        // Only a switch between null and non-null pushes the listener again, matching how equals
        // treats it.
        if ((clickListener == null) != (model.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        boolean itemSelected = this.itemSelected;
        if (itemSelected != model.itemSelected) {
            view.setItemSelected(itemSelected);
        }
        EditorTool item = this.item;
        EditorTool otherItem = model.item;
        // Null-safe check: the item is pushed when exactly one side is null or when the two tools
        // are not equal.
        if (item != null ? !item.equals(otherItem) : otherItem != null) {
            view.setItem(item);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new NavigationItemView(context, null);
        // -2 is WRAP_CONTENT, so the item takes the width and height of its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof NavigationItemModel)) {
            return false;
        }
        // super.equals compares the base model state, such as the id, before the fields declared
        // here.
        if (!super.equals(object)) {
            return false;
        }
        NavigationItemModel model = (NavigationItemModel) object;
        EditorTool item = this.item;
        if (item != null ? !item.equals(model.item) : model.item != null) {
            return false;
        }
        if (this.itemSelected != model.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (model.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource; any call here ends in an
        // exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item fill a whole row when the list uses a
        // grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Every instance reports view type 0, so any NavigationItemView can be recycled for any of
        // these models.
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        NavigationItemView view = (NavigationItemView) obj;
        // Throws if the model's hash differs from the one recorded when it was added, which means
        // its state was changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The title is drawn in blue_500 when the item is selected and in ink_500 otherwise.
        int colorRes = view.getItemSelected() ? R.color.blue_500 : R.color.ink_500;
        EditorItemViewBinding binding = view.binding;
        ((TextView) binding.title).setText(view.getItem().title);
        ImageView icon = (ImageView) binding.icon;
        // 0 is View.VISIBLE and 8 is View.GONE, so the icon shows only on the selected item and
        // takes no space on the others.
        icon.setVisibility(view.getItemSelected() ? 0 : 8);
        TextView title = (TextView) binding.title;
        Context context = view.getContext();
        Object ignored = ResourcesCompat.ID_NULL;
        title.setTextColor(ContextCompat.getColor(context, colorRes));
        icon.setImageResource(view.getItem().iconRes);
        ((LinearLayout) binding.container).setSelected(view.getItemSelected());
        // The listener is attached to the binding root, which covers the whole item; it is null
        // when the model holds none.
        binding.getRoot().setOnClickListener(view.getClickListener());
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        NavigationItemView view = (NavigationItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31 to the fifth power and spreads the base hash. The item hash, then the
        // flag as 1 or 0, then listener presence as 1 or 0 are mixed in with factor 31, and int
        // overflow simply wraps.
        int hash = super.hashCode() * 28629151;
        EditorTool item = this.item;
        int hash2 = ((((hash + (item != null ? item.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
        return hash2;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Returns this same model after the base sets the id, so setter calls can be chained.
        return this;
    }

    @Override
    public final String toString() {
        return "EditorNavigationItemViewModel_{item_EditorTool=" + this.item + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener when the view is released means a recycled view cannot fire the
     * previous item's click handler.
     */
    @Override
    public final void unbind(Object obj) {
        ((NavigationItemView) obj).setClickListener(null);
    }
}
