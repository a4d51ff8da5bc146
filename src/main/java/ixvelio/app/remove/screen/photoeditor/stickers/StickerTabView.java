package ixvelio.app.remove.screen.photoeditor.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.p1_2;

import app.viewbinding.TwoLabelBinding;

import oc.l_2;

import ixvelio.app.remove.R;

/**
 * Sticker tab cell holding its tab, selection flag and click listener for the bind step to apply.
 */
public final class StickerTabView extends ConstraintLayout {
    public final TwoLabelBinding binding;
    public View.OnClickListener clickListener;
    public StickerTab item;
    public boolean itemSelected;

    public StickerTabView(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this);
        // Holds the id being checked so the exception can name the first missing child.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) p1_2.P(R.id.image_view, this);
        if (imageView != null) {
            id = R.id.indicator;
            View indicator = p1_2.P(R.id.indicator, this);
            if (indicator != null) {
                binding = new TwoLabelBinding(this, imageView, indicator);
                return;
            }
        }
        // Reached only when the image view or the indicator is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final StickerTab getItem() {
        // Fails instead of returning null if read before setItem.
        StickerTab stickerTab = this.item;
        if (stickerTab != null) {
            return stickerTab;
        }
        l_2.X("item");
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
