/*
 * Card view for one photo tile. The constructor inflates its layout into the card, checks that the
 * image and both selection overlays exist, then sets elevation and corner radius from dimension
 * resources. The view only stores the URLs, photo item, selection flag and listener it is given.
 * PhotoItemEpoxyModel reads them back after binding to load the image and update the overlays.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.databinding.PhotoItemViewBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class PhotoItemView extends CardView {
    public final PhotoItemViewBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    public PhotoItem photoType;
    public String photoUrl;
    public String thumbnailUrl;

    public PhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
        // i10 always holds the id being checked, so the exception below names the first child that
        // was missing.
        int i10 = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (shapeableImageView != null) {
            i10 = R.id.selected_bg1;
            View view = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (view != null) {
                i10 = R.id.selected_bg2;
                View view2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (view2 != null) {
                    // Reached only when all three children were found.
                    this.binding = PhotoItemViewBinding.bind(this);
                    // Dimensions are read as whole pixels and cast to float.
                    setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                    setRadius((float) getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                    return;
                }
            }
        }
        // Reports the missing child's resource name; the constructor never returns in this case.
        String resourceName = getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Like the other getters, throws instead of returning null when the setter was never called,
     * as for an uninitialised late property.
     */
    public final PhotoItem getPhotoType() {
        PhotoItem photoItem = this.photoType;
        if (photoItem != null) {
            return photoItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoType");
        throw null;
    }

    public final String getPhotoUrl() {
        String str = this.photoUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
        throw null;
    }

    public final String getThumbnailUrl() {
        String str = this.thumbnailUrl;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Only stores the flag; the overlays change when the model's post-bind reads it.
     */
    public final void setItemSelected(boolean z10) {
        this.itemSelected = z10;
    }

    /**
     * Rejects null, as do both URL setters.
     */
    public final void setPhotoType(PhotoItem photoItem) {
        Intrinsics.checkNotNullParameter(photoItem, "<set-?>");
        this.photoType = photoItem;
    }

    public final void setPhotoUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.photoUrl = str;
    }

    public final void setThumbnailUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.thumbnailUrl = str;
    }
}
