/*
 * Stores a ConstraintLayout root and a TextView label exactly as passed, with no lookup or checks;
 * getRoot returns the root, which is the first constructor argument.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView label;
    public TitleLabelBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView
    ) {
        this.root = constraintLayout;
        this.label = textView;
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
