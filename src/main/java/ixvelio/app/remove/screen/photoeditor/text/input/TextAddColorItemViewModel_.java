/*
 * Epoxy model for the "add colour" cell, which carries only a click listener. Epoxy calls the
 * methods in this order: buildView makes the view in code, and addTo registers the model. Then
 * handlePreBind checks the model, bind passes the listener, and handlePostBind notifies observers,
 * checks again and asks the view to redraw. Setters call onMutation first, which lets Epoxy reject
 * changes to a model that is already added. equals and hashCode decide whether a rebuilt model
 * counts as changed.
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
 * The Epoxy model generated for {@link TextAddColorItemView} (what Epoxy's annotation processor writes for a
 * programmatic @ModelView): it builds the view, hands it its props, then lets it redraw.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TextAddColorItemViewModel_ extends EpoxyModel<TextAddColorItemView> implements GeneratedModel<TextAddColorItemView>, TextAddColorItemViewModelBuilder {
    private OnModelBoundListener onModelBoundListener;
    private OnModelUnboundListener onModelUnboundListener;
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener onModelVisibilityChangedListener;
    // Set either directly or wrapped from an OnModelClickListener. Cleared from the view on
    // unbind.
    private View.OnClickListener clickListener = null;
    @Override
    public View buildView(ViewGroup parent) {
        // There is no layout resource. The view is created in code and sized to its content.
        TextAddColorItemView view = new TextAddColorItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base add, this records the model's state so the later validate calls can
        // detect changes made after adding.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TextAddColorItemView view, int position) {
        // Throws when the model's state differs from what was recorded at add time. This catches
        // setters called after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(TextAddColorItemView view) {
        super.bind(view);
        // The click listener is the only prop this cell has.
        view.setClickListener(clickListener);
    }

    @Override
    public void handlePostBind(TextAddColorItemView view, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind and the bound listener, so the view redraws once with every prop already
        // set.
        view.updateUi();
    }

    @Override
    public void unbind(TextAddColorItemView view) {
        super.unbind(view);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
        // A recycled view must not keep a listener tied to this model.
        view.setClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TextAddColorItemView view) {
        if (onModelVisibilityStateChangedListener != null) {
            // The caller's listener hears the change before the base class handles it.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TextAddColorItemView view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TextAddColorItemViewModel_ onBind(OnModelBoundListener listener) {
        // Every listener setter checks for a forbidden mutation before storing anything.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ onUnbind(OnModelUnboundListener listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ id(@Nullable CharSequence key) {
        // Each id overload calls the base method and returns this model's own type, so chained
        // calls stay typed.
        super.id(key);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    /** The listener is told the model, the view, the clicked view and its position. */
    @Override
    public TextAddColorItemViewModel_ clickListener(@Nullable OnModelClickListener listener) {
        onMutation();
        // A null argument clears the listener. Otherwise the click is adapted so the caller
        // receives the model and view.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ clickListener(@Nullable View.OnClickListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }
    @Override
    public int getDefaultLayout() {
        // Reaching this would mean a layout-based view. Views here only come from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** 0 lets Epoxy give each programmatic model class its own view type. */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span of a grid. With 5 spans per row, this cell fills a whole row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TextAddColorItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        TextAddColorItemViewModel_ that = (TextAddColorItemViewModel_) o;
        // Only whether a listener exists counts, not which object it is. A fresh lambda on each
        // build therefore does not mark the model changed.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Matches equals: only the presence of the listener adds to the hash.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the listener and appends the base model's own string.
        return "TextAddColorItemViewModel_{" + "clickListener=" + clickListener + "}" + super.toString();
    }
}
