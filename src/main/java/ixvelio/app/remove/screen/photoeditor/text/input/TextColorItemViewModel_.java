/*
 * Epoxy model for one colour swatch of the text tool, carrying a colour string, a selected flag
 * and a click listener. buildView creates the view in code, and addTo registers the model and
 * requires a colour. bind pushes the listener, colour and selection, and handlePostBind has the
 * view redraw once with them. Setters call onMutation so that Epoxy can refuse changes once the
 * model is added. equals and hashCode compare colour, selection and listener presence, so Epoxy's
 * diff rebinds only swatches whose colour or selection actually changed.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * The Epoxy model generated for {@link TextColorItemView} (what Epoxy's annotation processor writes for a
 * programmatic @ModelView): it builds the view, hands it its props, then lets it redraw.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TextColorItemViewModel_ extends EpoxyModel<TextColorItemView> implements GeneratedModel<TextColorItemView>, TextColorItemViewModelBuilder {
    // These listeners are optional and are called only when set.
    private OnModelBoundListener onModelBoundListener;
    private OnModelUnboundListener onModelUnboundListener;
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener onModelVisibilityChangedListener;
    // Compared only as present or absent in equals.
    private View.OnClickListener clickListener = null;
    // Required. It stays null until color() is called, and addTo rejects a model without it.
    private String color;
    // Starts false, so a swatch is unselected unless itemSelected(true) is called.
    private boolean itemSelected = false;
    @Override
    public View buildView(ViewGroup parent) {
        // The swatch is built in code and sized to its content, since there is no layout resource.
        TextColorItemView view = new TextColorItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the validate calls in handlePreBind and
        // handlePostBind compare against.
        addWithDebugValidation(controller);
        // This check runs after the model has been added, so a missing colour fails on the add
        // call itself.
        if (color == null) {
            throw new IllegalStateException("A value is required for setColor");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TextColorItemView view, int position) {
        // Throws if a setter ran between add and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(TextColorItemView view) {
        super.bind(view);
        view.setClickListener(clickListener);
        // Props are handed over in a fixed order: listener, colour, then selection. The view
        // redraws only later, in updateUi.
        view.setColor(color);
        view.setItemSelected(itemSelected);
    }

    @Override
    public void handlePostBind(TextColorItemView view, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after every prop is set, so the swatch draws its colour and selection state
        // together.
        view.updateUi();
    }

    @Override
    public void unbind(TextColorItemView view) {
        super.unbind(view);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
        // Leaves the recycled view without this model's handler. The colour and selection are
        // replaced on the next bind.
        view.setClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TextColorItemView view) {
        if (onModelVisibilityStateChangedListener != null) {
            // The caller's listener runs first, then the base class.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TextColorItemView view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TextColorItemViewModel_ onBind(OnModelBoundListener listener) {
        // onMutation guards every setter, including the listener setters.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public TextColorItemViewModel_ onUnbind(OnModelUnboundListener listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TextColorItemViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TextColorItemViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public TextColorItemViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public TextColorItemViewModel_ id(@Nullable CharSequence key) {
        // Each id overload calls the base method and returns this type for chaining.
        super.id(key);
        return this;
    }

    @Override
    public TextColorItemViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TextColorItemViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TextColorItemViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TextColorItemViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TextColorItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    /** The listener is told the model, the view, the clicked view and its position. */
    @Override
    public TextColorItemViewModel_ clickListener(@Nullable OnModelClickListener listener) {
        onMutation();
        // A null argument clears the listener. Otherwise the wrapper passes the model and view to
        // the caller.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }

    @Override
    public TextColorItemViewModel_ clickListener(@Nullable View.OnClickListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    /** The swatch colour as "#RRGGBB"; required. */
    @Override
    public TextColorItemViewModel_ color(String color) {
        // A null colour is rejected immediately, before onMutation and before any state changes.
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null");
        }
        onMutation();
        this.color = color;
        return this;
    }

    @Override
    public TextColorItemViewModel_ itemSelected(boolean itemSelected) {
        // Selecting another swatch flips this flag on two models, so only those two compare
        // unequal and get rebound.
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }
    @Override
    public int getDefaultLayout() {
        // No layout exists for this view. Epoxy uses buildView instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** 0 lets Epoxy give each programmatic model class its own view type. */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The swatch spans the full width of a grid row, so with 4 spans it takes all 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TextColorItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        TextColorItemViewModel_ that = (TextColorItemViewModel_) o;
        // Colours are compared as strings, so "#FFFFFF" and "#ffffff" count as different swatches.
        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (itemSelected != that.itemSelected) return false;
        // A replaced but still non-null listener does not count as a change.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds colour, selection and listener presence in the same order as equals, with 31 as
        // the multiplier at each step.
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (itemSelected ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows colour, selection and listener, followed by the base model's string.
        return "TextColorItemViewModel_{" + "color=" + color + ", itemSelected=" + itemSelected + ", " + "clickListener=" + clickListener + "}" + super.toString();
    }
}
