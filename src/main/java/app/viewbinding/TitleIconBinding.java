/*
 * Stores a ConstraintLayout root, a title TextView and an icon ImageView exactly as passed, with
 * no lookup or checks; getRoot returns the root, which is the first constructor argument.
 */
package app.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView icon;
    public TitleIconBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView,
            @NonNull ImageView imageView
      ) {
        this.root = constraintLayout;
        this.titleText = textView;
        this.icon = imageView;
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
