/*
 * Holds the views of a share bar with a save control and four share entries. It is built directly
 * or by bind, which finds each required child by id under a given root. bind checks the children
 * one after another, stops at the first one missing and throws with that id's resource name. Only
 * bind and the nine-argument constructor record a root for getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import ixvelio.app.remove.R;

public final class ShareBarBinding implements ViewBinding {
    @NonNull
    public final TextView counter;
    @NonNull
    public final ImageView diamond;
    @NonNull
    public final ConstraintLayout save;
    @NonNull
    public final CardView saveCountLayout;
    @NonNull
    public final LinearLayout shareFacebook;
    @NonNull
    public final LinearLayout shareInstagram;
    @NonNull
    public final LinearLayout shareMore;
    @NonNull
    public final LinearLayout shareTitok;
    /** The bound layout's root, kept when bind() built this binding. */
    public View rootView;

    /** Keeps the bound root as well as the views. */
    public ShareBarBinding(@NonNull View root, @NonNull TextView textView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4) {
        // The delegating call must come first, so rootView is assigned only after the eight views
        // are stored.
        this(textView, imageView, constraintLayout, cardView, linearLayout, linearLayout2, linearLayout3,
                linearLayout4);
        this.rootView = root;
    }

    /**
     * Leaves rootView null, so getRoot on a binding built here returns null unless rootView is
     * assigned later.
     */
    public ShareBarBinding(
            @NonNull TextView textView,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CardView cardView,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4
      ) {
        this.counter = textView;
        this.diamond = imageView;
        this.save = constraintLayout;
        this.saveCountLayout = cardView;
        this.shareFacebook = linearLayout;
        this.shareInstagram = linearLayout2;
        this.shareMore = linearLayout3;
        this.shareTitok = linearLayout4;
    }

    @NonNull
    public static ShareBarBinding bind(@NonNull View view) {
            // i always holds the id being looked up, so when a lookup fails and the nested ifs
            // fall through, the message names that view; if share_more is absent, for example, i
            // equals R.id.share_more at the throw.
            int i = R.id.counter;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.diamond;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.save;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.save_count_layout;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                    if (cardView != null) {
                        i = R.id.save_img;
                        // save_img is only checked for presence, but a missing save_img still
                        // makes the bind fail.
                        if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.share_facebook;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.share_instagram;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.share_more;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout3 != null) {
                                        i = R.id.share_titok;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout4 != null) {
                                            // The root itself is cast to LinearLayout, so a root
                                            // of any other type throws ClassCastException even
                                            // when every child is found.
                                            LinearLayout linearLayout5 = (LinearLayout) view;
                                            return new ShareBarBinding(linearLayout5,
                                                    textView,
                                                    imageView,
                                                    constraintLayout,
                                                    cardView,
                                                    linearLayout,
                                                    linearLayout2,
                                                    linearLayout3,
                                                    linearLayout4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message joins the fixed prefix with the
        // full resource name of the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public View getRoot() {
        // Returns rootView as stored, so the @NonNull holds only when bind or the nine-argument
        // constructor set it.
        return rootView;
    }
}
