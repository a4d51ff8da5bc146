/*
 * An Epoxy model for one colour swatch in the background strip. The controller fills it with
 * color, colorType, isSelected and onClickListener, and addTo refuses the model unless color and
 * colorType were set. bind copies those fields onto a ColorItemView, or, given the previous model,
 * only the fields that changed. handlePostBind then draws the swatch from the view's own fields:
 * its colour or a transparent pattern, the two selection rings and the click handler. equals and
 * hashCode decide what counts as a change when Epoxy diffs models.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import ixvelio.app.remove.databinding.ColorItemViewBinding;

import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class ColorItemModel extends com.airbnb.epoxy.EpoxyModel<ColorItemView>
        implements com.airbnb.epoxy.GeneratedModel<ColorItemView> {

    /**
     * Bit 0 is set by color(...) and bit 1 by colorType(...); addTo checks both. The other two
     * bits are never set.
     */
    public final BitSet requiredFields = new BitSet(4);
    public String color;
    public ColorPalette colorType;
    /**
     * Optional; stays false unless isSelected is called.
     */
    public boolean itemSelected = false;
    /**
     * Wraps the model-level listener so the click can reach it together with the model and view;
     * null when none is given.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A missing required setter throws IllegalStateException naming it; the check runs after
        // the model is already registered with the controller.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        }
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setColorType");
        }
    }

    @Override
    public final void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder eModel, final ColorItemView viewToBind, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(final ColorItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        String colorString = object.getColor();
        // an unparsable colour falls back to the transparent background
        int clr = 0;
        try {
            // parseColor takes forms such as #RRGGBB or #AARRGGBB. "#FF0000" gives 0xFFFF0000 and
            // is drawn as a solid fill, while a fully transparent "#00000000" parses to 0 and also
            // gets the transparent circle.
            clr = Color.parseColor(colorString);
        } catch (Exception ignore) {
        }
        ColorItemViewBinding binding = object.binding;
        ShapeableImageView imageView = binding.imageView;
        if (clr == 0) {
            imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        } else {
            imageView.setBackgroundColor(clr);
        }
        View selectedBg1 = binding.selectedBg1;
        Intrinsics.checkNotNullExpressionValue(selectedBg1, "selectedBg1");
        // 0 is VISIBLE and 8 is GONE, so both rings show only on the selected swatch.
        selectedBg1.setVisibility(object.itemSelected ? 0 : 8);
        View selectedBg2 = binding.selectedBg2;
        Intrinsics.checkNotNullExpressionValue(selectedBg2, "selectedBg2");
        selectedBg2.setVisibility(object.itemSelected ? 0 : 8);
        // The listener stored by bind becomes the view's click handler only here.
        object.setOnClickListener(object.getClickListener());
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The swatch takes all spans, so in a grid each one fills a row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Each model class of the strip builds its own view class, so each has its own view
        // type; a shared type would hand one class's view to another's bind.
        return 0x7e0b0005;
    }

    @Override
    public final void unbind(ColorItemView object) {
        object.setClickListener(null);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        ColorItemView v = new ColorItemView(context, null);
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return v;
    }

    @Override
    public final void bind(ColorItemView object) {
        object.setColor(this.color);
        object.setClickListener(this.clickListener);
        object.setItemSelected(this.itemSelected);
        object.setColorType(this.colorType);
    }

    @Override
    public final void bind(ColorItemView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // Without a previous ColorItemModel, every field is pushed.
        if (!(previousModel instanceof ColorItemModel)) {
            object.setColor(this.color);
            object.setClickListener(this.clickListener);
            object.setItemSelected(this.itemSelected);
            object.setColorType(this.colorType);
            return;
        }

        ColorItemModel that = (ColorItemModel) previousModel;
        String color = this.color;
        // A null-safe comparison: the colour is pushed when exactly one side is null or the texts
        // differ.
        if (color != null ? !color.equals(that.color) : that.color != null) {
            object.setColor(this.color);
        }

        // Compared only as present or absent, so a new non-null listener replacing an old one is
        // not passed on here.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(this.clickListener);
        }

        boolean itemSelected = this.itemSelected;
        if (itemSelected != that.itemSelected) {
            object.setItemSelected(itemSelected);
        }

        ColorPalette colorType = this.colorType;
        ColorPalette previousColorType = that.colorType;
        // setColorType runs unless both palettes are null or equal by name and colour list.
        if (colorType != null) {
            if (colorType.equals(previousColorType)) {
                return;
            }
        } else if (previousColorType == null) {
            return;
        }

        object.setColorType(this.colorType);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ColorItemModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ColorItemModel that = (ColorItemModel) o;
        that.getClass();
        String color = this.color;
        String otherColor = that.color;
        if (color != null) {
            if (!color.equals(otherColor)) {
                return false;
            }
        } else if (otherColor != null) {
            return false;
        }

        ColorPalette colorType = this.colorType;
        ColorPalette otherColorType = that.colorType;
        if (colorType != null) {
            if (!colorType.equals(otherColorType)) {
                return false;
            }
        } else if (otherColorType != null) {
            return false;
        }

        if (this.itemSelected != that.itemSelected) {
            return false;
        }

        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: the listener adds only 1 or 0, so its identity never moves the hash.
        int result = super.hashCode();
        result = 28629151 * result + (this.color != null ? this.color.hashCode() : 0);
        result = 31 * result + (this.colorType != null ? this.colorType.hashCode() : 0);
        result = 31 * result + (this.itemSelected ? 1 : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ColorItemViewModel_{color_String=" + this.color + ", colorType_Color="
                + this.colorType + ", itemSelected_Boolean=" + this.itemSelected
                + ", clickListener_OnClickListener=" + this.clickListener + "}"
                + super.toString();
    }

    // Builder calls of BackgroundSelectionController.

    @Override
    public final ColorItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final ColorItemModel color(String color) {
        this.requiredFields.set(0);
        this.color = color;
        return this;
    }

    public final ColorItemModel isSelected(boolean selected) {
        this.itemSelected = selected;
        return this;
    }

    public final ColorItemModel colorType(ColorPalette type) {
        this.requiredFields.set(1);
        this.colorType = type;
        return this;
    }

    public final ColorPalette colorType() {
        return this.colorType;
    }

    public final ColorItemModel onClickListener(com.airbnb.epoxy.OnModelClickListener<ColorItemModel, ColorItemView> listener) {
        // A null listener leaves clickListener null, which equals and hashCode treat as a
        // different state from any listener that is set.
        this.clickListener = listener == null ? null : new com.airbnb.epoxy.WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
