/*
 * Keeps the header's five views in final fields, set once by the constructor and never changed;
 * getRoot returns the ConstraintLayout that holds them.
 */
package app.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The Super Erase header: a close button, an icon, a title and a subtitle in a ConstraintLayout
 * root (BindingFactory's header binding).
 */
public final class SuperEraseSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * subtitleText comes before titleText and both are TextViews, so swapped arguments compile but
     * put each text in the other's view; the same holds for closeButton and iconView.
     */
    public SuperEraseSwitchBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView closeButton,
            @NonNull ImageView iconView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
