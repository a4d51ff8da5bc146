/*
 * Epoxy model for one sticker cell. It builds a StickerItemView in code, and bind pushes a sticker
 * and click listener onto that view. handlePostBind then loads the sticker's URL with Glide into
 * the image and attaches the listener. The pre- and post-bind hooks check that the model's hashed
 * state did not change after it was added. equals and hashCode cover the sticker and only whether
 * a listener is present.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class StickerItemEpoxyModel extends EpoxyModel implements GeneratedModel {
    /**
     * Sized for two attributes; addTo reads only bit 0, as the marker that an item was assigned.
     */
    public final BitSet assignedAttributes = new BitSet(2);
    /**
     * Epoxy's wrapper listener, passed where a View.OnClickListener is expected.
     */
    public WrappedEpoxyModelClickListener clickListener = null;
    public StickerItem item;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after registration, so a model without an item fails when it is added.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        stickerItemView.setClickListener(clickListener);
        stickerItemView.setItem(item);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        // Without a previous model of this type there is nothing to diff, so both fields are
        // pushed.
        if (!(previousModel instanceof StickerItemEpoxyModel)) {
            stickerItemView.setClickListener(clickListener);
            stickerItemView.setItem(item);
            return;
        }
        StickerItemEpoxyModel stickerItemEpoxyModel = (StickerItemEpoxyModel) previousModel;
        WrappedEpoxyModelClickListener listener = clickListener;
        // Only a switch between null and non-null pushes the listener again, matching equals.
        if ((listener == null) != (stickerItemEpoxyModel.clickListener == null)) {
            stickerItemView.setClickListener(listener);
        }
        StickerItem stickerItem = item;
        StickerItem stickerItem2 = stickerItemEpoxyModel.item;
        // Null-safe check: the item is pushed when exactly one side is null or the two stickers
        // differ by URL.
        if (stickerItem != null ? !stickerItem.equals(stickerItem2) : stickerItem2 != null) {
            stickerItemView.setItem(item);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        StickerItemView stickerItemView = new StickerItemView(parent.getContext());
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the sticker
        // fills its cell's width.
        stickerItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return stickerItemView;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof StickerItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        StickerItemEpoxyModel that = (StickerItemEpoxyModel) object;
        StickerItem stickerItem = item;
        StickerItem stickerItem2 = that.item;
        if (stickerItem != null ? !stickerItem.equals(stickerItem2) : stickerItem2 != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Each sticker spans the full row count it is given.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        ImageView imageView = (ImageView) stickerItemView.binding.imageView;
        // Glide.with(imageView) ties the request to the view's host lifecycle, and loading into
        // the same ImageView replaces any earlier request on it, so a recycled cell does not end
        // up with the old sticker.
        RequestManager requestManager = Glide.with(imageView);
        String url = stickerItemView.getItem().url;
        // The placeholder is shown until the image arrives.
        requestManager.load(url).placeholder(R.drawable.ic_image_place_holder).into(imageView);
        // The listener is attached to the whole item view rather than only the image.
        stickerItemView.setOnClickListener(stickerItemView.getClickListener());
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        StickerItemView stickerItemView = (StickerItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        StickerItem stickerItem = item;
        // item.url.hashCode equals StickerItem.hashCode, so this hash agrees with the item
        // comparison in equals.
        return ((result + (stickerItem != null ? stickerItem.url.hashCode() : 0)) * 31) + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "StickerItemViewModel_{item_StickerItem=" + item + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    /**
     * Clearing the listener on release stops a recycled cell from firing the previous sticker's
     * handler.
     */
    @Override
    public final void unbind(Object obj) {
        ((StickerItemView) obj).setClickListener(null);
    }
}
