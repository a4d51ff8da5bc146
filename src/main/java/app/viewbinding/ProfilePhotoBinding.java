/*
 * Gathers the profile-photo screen's views into final fields, so the screen reaches each one
 * without a lookup. The constructor only stores what it is given and checks nothing, so the
 * @NonNull marks hold only as far as the caller passes real views. getRoot, the ViewBinding entry
 * point, returns root.
 */
package app.viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** Plain holder of the profile-photo screen's views (R.layout.activity_profile_photo), as handed to it. */
public final class ProfilePhotoBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView back;
    @NonNull public final TextView btnRetry;
    @NonNull public final LinearLayout btnSave;
    @NonNull public final LinearLayout btnShare;
    @NonNull public final TextView counter;
    @NonNull public final ImageView diamond;
    @NonNull public final CardView imBackground;
    @NonNull public final ImageView imProfile;
    @NonNull public final FrameLayout retryLayout;
    @NonNull public final EpoxyRecyclerView rvColor;
    @NonNull public final EpoxyRecyclerView rvSize;

    /**
     * Fields take the arguments in parameter order; swapping two of the same type, such as btnSave
     * and btnShare or back and diamond, still compiles but binds each field to the wrong view.
     */
    public ProfilePhotoBinding(ConstraintLayout root, ImageView back, TextView btnRetry, LinearLayout btnSave,
            LinearLayout btnShare, TextView counter, ImageView diamond, CardView imBackground, ImageView imProfile,
            FrameLayout retryLayout, EpoxyRecyclerView rvColor, EpoxyRecyclerView rvSize) {
        this.root = root;
        this.back = back;
        this.btnRetry = btnRetry;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.counter = counter;
        this.diamond = diamond;
        this.imBackground = imBackground;
        this.imProfile = imProfile;
        this.retryLayout = retryLayout;
        this.rvColor = rvColor;
        this.rvSize = rvSize;
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
