/*
 * Item view for one sticker tab. It inflates the tab layout into itself, checks that the image and
 * indicator children exist, and keeps the binding. The tab, selected flag and click listener are
 * plain fields set from outside; the setters do not touch the bound views.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.databinding.EditorStickerTabItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class StickerTabView extends ConstraintLayout {
    public final EditorStickerTabItemViewBinding binding;
    public View.OnClickListener clickListener;
    public StickerTab item;
    public boolean itemSelected;

    public StickerTabView(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this);
        // id is updated before each lookup, so the exception below names the child that was
        // missing.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(this, R.id.indicator);
            if (indicator != null) {
                binding = EditorStickerTabItemViewBinding.bind(this);
                return;
            }
        }
        // Reached only when the image or indicator lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final StickerTab getItem() {
        StickerTab stickerTab = this.item;
        // Reading the tab before setItem throws Kotlin's uninitialized-property exception.
        if (stickerTab != null) {
            return stickerTab;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(StickerTab stickerTab) {
        this.item = stickerTab;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
