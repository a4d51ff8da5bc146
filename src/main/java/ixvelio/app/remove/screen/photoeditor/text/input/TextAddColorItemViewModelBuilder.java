/*
 * Declares the chainable setters that an Epoxy model for the add-color item exposes: bind, unbind
 * and visibility listeners, a grid span override, several id forms and a click listener. Each
 * method returns the builder, so a controller can set all of these in one chained expression while
 * adding the model. Unlike the text color item builder, it has no data setter, so the item differs
 * from its neighbours only by id and click handling.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for the generated add-color item model.
 */
public interface TextAddColorItemViewModelBuilder {
    TextAddColorItemViewModelBuilder onBind(OnModelBoundListener listener);

    TextAddColorItemViewModelBuilder onUnbind(OnModelUnboundListener listener);

    TextAddColorItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener);

    TextAddColorItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener listener);

    TextAddColorItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The id overloads follow EpoxyModel's id forms; give each model a stable, unique id so the
     * controller can match it from one build to the next.
     */
    TextAddColorItemViewModelBuilder id(@Nullable CharSequence key);

    TextAddColorItemViewModelBuilder id(@Nullable CharSequence key, long id);

    TextAddColorItemViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TextAddColorItemViewModelBuilder id(@Nullable Number... ids);

    TextAddColorItemViewModelBuilder id(long id1, long id2);

    TextAddColorItemViewModelBuilder id(long id);

    /**
     * A click listener that is invoked when the item is clicked.
     */
    TextAddColorItemViewModelBuilder clickListener(@Nullable OnModelClickListener listener);

    /**
     * A click listener that is invoked when the item is clicked.
     */
    TextAddColorItemViewModelBuilder clickListener(@Nullable View.OnClickListener listener);
}
