/*
 * Keeps the share-in screen's views in final fields set once: the LinearLayout root, the ad slot,
 * the result image and the services list. The constructor checks nothing, so the @NonNull marks
 * hold only as far as the caller passes real views.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

/** Plain holder of the share-in screen's views (R.layout.activity_share_image_to_snap_edit), as handed to it. */
public final class ShareImageBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout adView;
    @NonNull public final ImageView btnClose;
    @NonNull public final ShapeableImageView imgResult;
    @NonNull public final EpoxyRecyclerView rvServices;
    @NonNull public final View statusBar;
    @NonNull public final View viewDivider;

    /**
     * statusBar and viewDivider are both plain Views, so passing them in the wrong order compiles
     * but swaps them.
     */
    public ShareImageBinding(LinearLayout root, FrameLayout adView, ImageView btnClose, ShapeableImageView imgResult,
            EpoxyRecyclerView rvServices, View statusBar, View viewDivider) {
        this.root = root;
        this.adView = adView;
        this.btnClose = btnClose;
        this.imgResult = imgResult;
        this.rvServices = rvServices;
        this.statusBar = statusBar;
        this.viewDivider = viewDivider;
    }

    /** The layout's root view. */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
