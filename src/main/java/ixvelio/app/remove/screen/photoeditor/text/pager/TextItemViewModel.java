/*
 * Epoxy model that builds a TextItemView in code and copies its item and click listener into the
 * view on bind. It then styles the text and attaches the listener in handlePostBind. Adding the
 * model to a controller fails unless an item was assigned, and Epoxy's validation checks that the
 * model does not change after being added. Equality and hashing cover the item and only the
 * presence of a click listener, and these same checks decide what a partial bind copies.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import app.textstyle.TextStyleApplier;

/**
 * Epoxy model for {@link TextItemView}.
 */
public final class TextItemViewModel extends EpoxyModel<TextItemView> implements GeneratedModel<TextItemView> {
    public WrappedEpoxyModelClickListener clickListener_OnClickListener = null;
    public TextStyleBuilder item_TextStyleBuilder;
    /**
     * addTo requires bit 0, which marks that an item was assigned; bit 1 is not read here.
     */
    public final BitSet assignedFlags = new BitSet(2);

    @NonNull
    @Override
    public final TextItemView buildView(@NonNull ViewGroup viewGroup) {
        TextItemView textItemView = new TextItemView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the list width and is as
        // tall as its text.
        textItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return textItemView;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after adding, so a model without an item throws IllegalStateException during the
        // controller's build.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void handlePostBind(TextItemView textItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Apply the item's style to the text and attach the click listener.
        TextView text = textItemView.binding.text;
        Intrinsics.checkNotNullExpressionValue(text, "text");
        TextStyleApplier.applyStyle(text, textItemView.getItem());
        textItemView.setOnClickListener(textItemView.clickListener);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextItemViewModel) || !super.equals(obj)) {
            return false;
        }
        TextItemViewModel textItemViewModel = (TextItemViewModel) obj;
        TextStyleBuilder textStyleBuilder = this.item_TextStyleBuilder;
        // The listener counts only by presence: two models with different non-null listeners are
        // equal, so replacing one listener with another does not make Epoxy treat the item as
        // changed.
        if (textStyleBuilder == null ? textItemViewModel.item_TextStyleBuilder == null : textStyleBuilder.equals(textItemViewModel.item_TextStyleBuilder)) {
            return (this.clickListener_OnClickListener == null) == (textItemViewModel.clickListener_OnClickListener == null);
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item take a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        TextStyleBuilder textStyleBuilder = this.item_TextStyleBuilder;
        // Mirrors equals: the listener adds 1 or 0, so equal models, which match on listener
        // presence, also hash equally.
        return ((hashCode + (textStyleBuilder != null ? textStyleBuilder.hashCode() : 0)) * 31) + (this.clickListener_OnClickListener != null ? 1 : 0);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, TextItemView textItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel<TextItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void bind(TextItemView textItemView) {
        textItemView.setClickListener(this.clickListener_OnClickListener);
        textItemView.setItem(this.item_TextStyleBuilder);
    }

    @Override
    public final void bind(TextItemView textItemView, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof TextItemViewModel)) {
            textItemView.setClickListener(this.clickListener_OnClickListener);
            textItemView.setItem(this.item_TextStyleBuilder);
            return;
        }
        TextItemViewModel textItemViewModel = (TextItemViewModel) previouslyBoundModel;
        // The listener is replaced only when its presence changes, in line with equals.
        if ((this.clickListener_OnClickListener == null) != (textItemViewModel.clickListener_OnClickListener == null)) {
            textItemView.setClickListener(this.clickListener_OnClickListener);
        }
        TextStyleBuilder textStyleBuilder = this.item_TextStyleBuilder;
        // The item is set only when it differs, so an unchanged item skips setItem.
        if (textStyleBuilder != null ? textStyleBuilder.equals(textItemViewModel.item_TextStyleBuilder) : textItemViewModel.item_TextStyleBuilder == null) {
            return;
        }
        textItemView.setItem(this.item_TextStyleBuilder);
    }

    @Override
    public final void unbind(TextItemView textItemView) {
        // Only the listener is cleared, so a recycled view cannot fire a stale click; the item
        // stays until the next bind overwrites it.
        textItemView.setClickListener(null);
    }

    @Override
    public final String toString() {
        return "TextItemViewModel_{item_TextStyleBuilder=" + this.item_TextStyleBuilder + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
    }
}
