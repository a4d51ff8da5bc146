/*
 * Sticker cell view. It inflates the sticker layout into itself, checks that the image child
 * exists, and holds the sticker and click listener that StickerItemEpoxyModel sets in bind and
 * reads in handlePostBind.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.databinding.EditorStickerItemViewBinding;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class StickerItemView extends FrameLayout {
    public final EditorStickerItemViewBinding binding;
    public View.OnClickListener clickListener;
    public StickerItem item;

    public StickerItemView(Context context) {
        super(context, null);
        // Inflating with this view as the root puts the image directly under it, where the lookup
        // expects it.
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_item_view, this);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView == null) {
            // Names the missing image child if the layout lacks it.
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.image_view)));
        }
        this.binding = EditorStickerItemViewBinding.bind(this);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final StickerItem getItem() {
        StickerItem stickerItem = this.item;
        // Reading the sticker before setItem throws Kotlin's uninitialized-property exception.
        if (stickerItem != null) {
            return stickerItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StickerItem stickerItem) {
        this.item = stickerItem;
    }
}
