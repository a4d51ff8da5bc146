/*
 * Epoxy model that creates SkyBackgroundItemView in code and feeds it a photo background, a
 * selected flag, a loading flag and a click listener. bind copies those values into the view, and
 * handlePostBind then calls updateUi so they reach the screen; the view's setters alone change
 * nothing visible. equals and hashCode compare the same four values, the listener only by whether
 * it is null. The two-argument bind pushes only the values that differ from the previous model, so
 * Epoxy's diffing and partial rebinding agree on what counts as a change.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.PhotoBackground;

public final class SkyBackgroundItemViewModel extends EpoxyModel implements GeneratedModel {

    public final BitSet setAttributes;
    public PhotoBackground photoBackground;
    public boolean itemSelected;
    public boolean loading;
    public WrappedEpoxyModelClickListener clickListener;

    public SkyBackgroundItemViewModel() {
        // One bit per attribute; addTo checks bit 0 and reports a missing photo background when it
        // is clear.
        setAttributes = new BitSet(4);
        itemSelected = false;
        loading = false;
        clickListener = null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has already been added, so a missing photo background
        // surfaces as an exception during the controller's build.
        if (!setAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoBackground");
        }
    }

    @Override
    public void bind(Object renderable) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) renderable;
        // Order does not matter here because the view only stores these values until updateUi.
        skyBackgroundItemView.setClickListener(clickListener);
        skyBackgroundItemView.setLoading(loading);
        skyBackgroundItemView.setItemSelected(itemSelected);
        skyBackgroundItemView.setPhotoBackground(photoBackground);
    }

    public void bind(Object renderable, EpoxyModel previousModel) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) renderable;
        if (!(previousModel instanceof SkyBackgroundItemViewModel)) {
            skyBackgroundItemView.setClickListener(clickListener);
            skyBackgroundItemView.setLoading(loading);
            skyBackgroundItemView.setItemSelected(itemSelected);
            skyBackgroundItemView.setPhotoBackground(photoBackground);
            return;
        }
        SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) previousModel;
        // Only a change in whether a listener exists is pushed. Replacing one non-null listener
        // with another leaves the view's stored listener as it was, matching how equals treats
        // listeners.
        if ((clickListener == null) != (that.clickListener == null)) {
            skyBackgroundItemView.setClickListener(clickListener);
        }
        boolean loadingValue = loading;
        if (loadingValue != that.loading) {
            skyBackgroundItemView.setLoading(loadingValue);
        }
        boolean selectedValue = itemSelected;
        if (selectedValue != that.itemSelected) {
            skyBackgroundItemView.setItemSelected(selectedValue);
        }
        PhotoBackground photoBackground2 = photoBackground;
        PhotoBackground photoBackground3 = that.photoBackground;
        // Two nulls count as equal; otherwise equals on the photo background decides whether the
        // view gets the new one.
        if (photoBackground2 == null) {
            if (photoBackground3 != null) {
                skyBackgroundItemView.setPhotoBackground(photoBackground);
            }
        } else if (!photoBackground2.equals(photoBackground3)) {
            skyBackgroundItemView.setPhotoBackground(photoBackground);
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        SkyBackgroundItemView skyBackgroundItemView = new SkyBackgroundItemView(context, null);
        // -2 is WRAP_CONTENT, so the card sizes itself to its content in both directions.
        skyBackgroundItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return skyBackgroundItemView;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SkyBackgroundItemViewModel)) {
            return false;
        }
        // The base model's own fields must match too before the item fields are compared.
        if (!super.equals(other)) {
            return false;
        }
        SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) other;
        that.getClass();
        PhotoBackground photoBackground2 = photoBackground;
        PhotoBackground photoBackground3 = that.photoBackground;
        if (photoBackground2 == null) {
            if (photoBackground3 != null) {
                return false;
            }
        } else if (!photoBackground2.equals(photoBackground3)) {
            return false;
        }
        if (itemSelected != that.itemSelected) {
            return false;
        }
        if (loading != that.loading) {
            return false;
        }
        // As in bind, listeners count as equal when both are present or both absent, whatever
        // objects they are.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so asking for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(Object renderable, int position) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) renderable;
        // updateUi runs only after the validation passes, applying what bind stored.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        skyBackgroundItemView.updateUi();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object renderable, int position) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) renderable;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        PhotoBackground photoBackground2 = photoBackground;
        // Mixes the same fields that equals compares, with booleans and listener presence counted
        // as 1 or 0, so equal models hash alike. For example, two models that differ only in
        // loading differ by 31 in the final sum, before overflow.
        return (((((((hashCode * 28629151) + (photoBackground2 != null ? photoBackground2.hashCode() : 0)) * 31) + (itemSelected ? 1 : 0)) * 31) + (loading ? 1 : 0)) * 31) + (clickListener != null ? 1 : 0);
    }

    /**
     * Returns this model so calls can be chained.
     */
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public String toString() {
        return "SkyBackgroundItemViewModel_{photoBackground_PhotoBackground=" + photoBackground + ", itemSelected_Boolean=" + itemSelected + ", loading_Boolean=" + loading + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    @Override
    public void unbind(Object renderable) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) renderable;
        // Clears only the stored listener; the card keeps the handler it was given until updateUi
        // runs again.
        skyBackgroundItemView.setClickListener(null);
    }
}
