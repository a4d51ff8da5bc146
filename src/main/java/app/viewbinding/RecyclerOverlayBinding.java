/*
 * Stores a ConstraintLayout root, an image, a divider and an EpoxyRecyclerView list exactly as
 * passed; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final EpoxyRecyclerView recycler;

    public RecyclerOverlayBinding(
            ConstraintLayout constraintLayout,
            ImageView imageView,
            View dividerView,
            EpoxyRecyclerView recyclerView
      ) {
        root = constraintLayout;
        image = imageView;
        divider = dividerView;
        recycler = recyclerView;
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
