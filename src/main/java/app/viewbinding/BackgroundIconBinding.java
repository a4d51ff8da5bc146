/*
 * Stores a root view, an icon image and a text label exactly as passed and in that order; getRoot
 * returns the first argument, the background view, so that view must be the layout's root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class BackgroundIconBinding implements ViewBinding {
    @NonNull
    public final View background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    public BackgroundIconBinding(
            View view,
            ImageView imageView,
            TextView textView
      ) {
        background = view;
        icon = imageView;
        label = textView;
     }


    /** The layout's root view. */
    @NonNull
    @Override
    public View getRoot() {
        return background;
    }
}
