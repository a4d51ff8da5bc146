/*
 * Declares the chainable setters for an Epoxy model of one text color swatch. It has the same
 * listener, span, id and click setters as the add-color builder, plus the swatch's color and
 * whether it is selected. Every method returns the builder, so a controller can configure a model
 * in a single chain.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for the generated text color item model.
 */
public interface TextColorItemViewModelBuilder {
    TextColorItemViewModelBuilder onBind(OnModelBoundListener listener);

    TextColorItemViewModelBuilder onUnbind(OnModelUnboundListener listener);

    TextColorItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener);

    TextColorItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener listener);

    TextColorItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    TextColorItemViewModelBuilder id(@Nullable CharSequence key);

    TextColorItemViewModelBuilder id(@Nullable CharSequence key, long id);

    TextColorItemViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TextColorItemViewModelBuilder id(@Nullable Number... ids);

    TextColorItemViewModelBuilder id(long id1, long id2);

    TextColorItemViewModelBuilder id(long id);

    /**
     * A click listener that is invoked when the item is clicked.
     */
    TextColorItemViewModelBuilder clickListener(@Nullable OnModelClickListener listener);

    /**
     * A click listener that is invoked when the item is clicked.
     */
    TextColorItemViewModelBuilder clickListener(@Nullable View.OnClickListener listener);

    TextColorItemViewModelBuilder color(@NonNull String color);

    /**
     * Set it on each build for every swatch, not just the selected one, so deselected items also
     * carry false.
     */
    TextColorItemViewModelBuilder itemSelected(boolean itemSelected);
}
