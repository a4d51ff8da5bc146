/*
 * Epoxy model for one photo tile in the background strip. The controller sets the URLs, the photo
 * item, the selection flag and an optional click listener through chained builder calls, and addTo
 * rejects a model missing any of the first three. Binding copies these into a PhotoItemView,
 * either fully or only where they differ from the previous model. handlePostBind then loads the
 * thumbnail with Coil, shows or hides the selection overlays and attaches the click listener.
 * equals and hashCode cover the same properties, so Epoxy's diffing can tell when to rebind.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import ixvelio.app.remove.databinding.PhotoItemViewBinding;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemEpoxyModel extends EpoxyModel<PhotoItemView> implements GeneratedModel {
    public boolean itemSelected = false;
    public PhotoItem photoType;
    public String photoUrl;
    public String thumbnailUrl;
    /**
     * Bits 0, 1 and 2 record that photoUrl, thumbNail and photoType were called, and they are the
     * only bits set or checked here. A bit records the call, not that the value is non-null.
     */
    public final BitSet attributesSet = new BitSet(5);
    /**
     * Holds a wrapper around the model-level listener; null means the tile has no click handler.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Checks run in the order url, thumbnail, type, so only the first missing one is reported.
        // The selection flag and listener are optional and default to false and null.
        if (!this.attributesSet.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoUrl");
        } else if (!this.attributesSet.get(1)) {
            throw new IllegalStateException("A value is required for setThumbnailUrl");
        } else if (!this.attributesSet.get(2)) {
            throw new IllegalStateException("A value is required for setPhotoType");
        }
    }

    @Override
    public void bind(PhotoItemView obj) {
        // Full bind for a fresh view. The view's setters for both URLs and the type reject null,
        // so these three must hold values by now.
        PhotoItemView photoItemView = (PhotoItemView) obj;
        photoItemView.setPhotoUrl(this.photoUrl);
        photoItemView.setThumbnailUrl(this.thumbnailUrl);
        photoItemView.setClickListener(this.clickListener);
        photoItemView.setItemSelected(this.itemSelected);
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public void bind(PhotoItemView obj, EpoxyModel<?> epoxyModel) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        // If the previous model is of another class there is nothing to compare against, so every
        // property is pushed.
        if (!(epoxyModel instanceof PhotoItemEpoxyModel)) {
            photoItemView.setPhotoUrl(this.photoUrl);
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
            photoItemView.setClickListener(this.clickListener);
            photoItemView.setItemSelected(this.itemSelected);
            photoItemView.setPhotoType(this.photoType);
            return;
        }
        // Only push the properties that differ from the previously bound model
        PhotoItemEpoxyModel previousModel = (PhotoItemEpoxyModel) epoxyModel;
        String str = this.photoUrl;
        // Null-safe comparison: two nulls count as equal, but a null and a value do not.
        if (str == null ? previousModel.photoUrl != null : !str.equals(previousModel.photoUrl)) {
            photoItemView.setPhotoUrl(this.photoUrl);
        }
        String str2 = this.thumbnailUrl;
        if (str2 == null ? previousModel.thumbnailUrl != null : !str2.equals(previousModel.thumbnailUrl)) {
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
        }
        // Only the presence of a listener is compared, so replacing one non-null listener with
        // another does not call setClickListener here.
        if ((this.clickListener == null) != (previousModel.clickListener == null)) {
            photoItemView.setClickListener(this.clickListener);
        }
        if (this.itemSelected != previousModel.itemSelected) {
            photoItemView.setItemSelected(this.itemSelected);
        }
        PhotoItem photoItem = this.photoType;
        if (photoItem == null ? previousModel.photoType != null : !photoItem.equals(previousModel.photoType)) {
            photoItemView.setPhotoType(this.photoType);
        }
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        PhotoItemView photoItemView = new PhotoItemView(context, (AttributeSet) null);
        // -2 is WRAP_CONTENT for both width and height.
        photoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return photoItemView;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PhotoItemEpoxyModel)) {
            return false;
        }
        // The base class's state is compared first, then each property. The listener is again
        // compared only by presence, so models differing only in which listener they hold are
        // equal.
        if (!super.equals(obj)) {
            return false;
        }
        PhotoItemEpoxyModel photoItemEpoxyModel = (PhotoItemEpoxyModel) obj;
        photoItemEpoxyModel.getClass();
        String str = this.photoUrl;
        if (str == null ? photoItemEpoxyModel.photoUrl != null : !str.equals(photoItemEpoxyModel.photoUrl)) {
            return false;
        }
        String str2 = this.thumbnailUrl;
        if (str2 == null ? photoItemEpoxyModel.thumbnailUrl != null : !str2.equals(photoItemEpoxyModel.thumbnailUrl)) {
            return false;
        }
        PhotoItem photoItem = this.photoType;
        if (photoItem == null ? photoItemEpoxyModel.photoType != null : !photoItem.equals(photoItemEpoxyModel.photoType)) {
            return false;
        }
        if (this.itemSelected != photoItemEpoxyModel.itemSelected) {
            return false;
        }
        if ((this.clickListener == null) != (photoItemEpoxyModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so no layout resource is ever used.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i10, int i11, int i12) {
        // Returns the first argument, which Epoxy passes as the total span count, so in a grid the
        // tile takes a whole row.
        return i10;
    }

    @Override
    public int getViewType() {
        // Each model class of the strip builds its own view class, so each has its own view
        // type; a shared type would hand one class's view to another's bind.
        return 0x7e0b0004;
    }

    @Override
    public void handlePostBind(Object obj, int i10) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i10);
        PhotoItemViewBinding binding = photoItemView.binding;
        ShapeableImageView shapeableImageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "imageView");
        // Runs after bind, so it reads the values bind stored on the view. getThumbnailUrl throws
        // if bind never set one.
        String thumbnailUrl2 = photoItemView.getThumbnailUrl();
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(thumbnailUrl2);
        requestBuilder.target(shapeableImageView);
        // enqueue is asynchronous; the image appears in the view when the request finishes.
        imageLoader.enqueue(requestBuilder.build());
        View view = binding.selectedBg1;
        Intrinsics.checkNotNullExpressionValue(view, "selectedBg1");
        // 0 is VISIBLE and 8 is GONE, and both overlays follow the selection flag.
        view.setVisibility(photoItemView.itemSelected ? 0 : 8);
        View view2 = binding.selectedBg2;
        Intrinsics.checkNotNullExpressionValue(view2, "selectedBg2");
        view2.setVisibility(photoItemView.itemSelected ? 0 : 8);
        // The listener stored on the view is attached to the whole card here, not in bind.
        photoItemView.setOnClickListener(photoItemView.getClickListener());
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i10) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i10);
    }

    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power. Booleans and the listener's presence enter the hash
        // as 1 or 0, so, as in equals, which listener is held makes no difference.
        int i12 = super.hashCode() * 28629151;
        String str = this.photoUrl;
        int i13 = (i12 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.thumbnailUrl;
        int i14 = (i13 + (str2 != null ? str2.hashCode() : 0)) * 31;
        PhotoItem photoItem = this.photoType;
        return ((i14 + (photoItem != null ? photoItem.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        return "PhotoItemViewModel_{photoUrl_String=" + this.photoUrl + ", thumbnailUrl_String=" + this.thumbnailUrl + ", photoType_Photo=" + this.photoType + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clears only the stored field. The listener already set on the card with setOnClickListener
     * stays until the next post-bind replaces it.
     */
    @Override
    public void unbind(PhotoItemView obj) {
        ((PhotoItemView) obj).setClickListener((View.OnClickListener) null);
    }

    // Builder calls of BackgroundSelectionController.

    @Override
    public PhotoItemEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Sets no bit, so selection is optional and stays false unless this is called.
     */
    public PhotoItemEpoxyModel isSelected(boolean selected) {
        this.itemSelected = selected;
        return this;
    }

    public PhotoItemEpoxyModel photoUrl(String url) {
        this.attributesSet.set(0);
        this.photoUrl = url;
        return this;
    }

    public String photoUrl() {
        return this.photoUrl;
    }

    /**
     * Sets the URL that handlePostBind loads into the image view.
     */
    public PhotoItemEpoxyModel thumbNail(String url) {
        this.attributesSet.set(1);
        this.thumbnailUrl = url;
        return this;
    }

    public PhotoItemEpoxyModel photoType(PhotoItem type) {
        this.attributesSet.set(2);
        this.photoType = type;
        return this;
    }

    public PhotoItem photoType() {
        return this.photoType;
    }

    public PhotoItemEpoxyModel onClickListener(OnModelClickListener<PhotoItemEpoxyModel, PhotoItemView> listener) {
        // A null argument clears the listener; otherwise it is wrapped so the view's click is
        // handed to the model-level listener.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
