/*
 * A card that shows one color swatch from the snap_edit_color_item_view layout. The constructor
 * inflates that layout into itself, confirms that the image view and both selection-background
 * children exist, binds them, and then applies a 40 dp default icon size plus elevation and corner
 * radius from dimension resources. The other members hold the swatch's color string, icon size,
 * click listener and selected flag, which callers set and read.
 */
package app.ixvelio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.databinding.SnapEditColorItemViewBinding;
import ixvelio.app.remove.R;

public final class ColorItemView extends CardView {
    /**
     * Assigned only after all three child lookups below have succeeded.
     */
    public final SnapEditColorItemViewBinding binding;
    public View.OnClickListener clickListener;
    public String color;
    public float iconSizeDp;
    public boolean itemSelected;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as the root attaches the layout's children directly to the
        // card, which is why the lookups search this view.
        LayoutInflater.from(context).inflate(R.layout.snap_edit_color_item_view, this);
        int resourceId = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, resourceId);
        // Each required child is checked before binding, so a missing one fails with its resource
        // name in the message.
        if (imageView == null) {
            String resourceName = getResources().getResourceName(resourceId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int selectedBg1Id = R.id.selected_bg1;
        View selectedBg1 = ViewBindings.findChildViewById(this, selectedBg1Id);
        if (selectedBg1 == null) {
            String resourceName = getResources().getResourceName(selectedBg1Id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int selectedBg2 = R.id.selected_bg2;
        final View view = ViewBindings.findChildViewById(this, selectedBg2);
        if (view == null) {
            String resourceName = getResources().getResourceName(selectedBg2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = SnapEditColorItemViewBinding.bind(this);
        this.iconSizeDp = 40.0f;
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
        setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws the Kotlin uninitialized-property exception if setColor was never called; there is no
     * default color.
     */
    public final String getColor() {
        String str = this.color;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("color");
        throw null;
    }

    public final float getIconSizeDp() {
        return this.iconSizeDp;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setColor(String str) {
        // Null is rejected here, so once a color is set it is never null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setIconSizeDp(float iconSizeDp) {
        this.iconSizeDp = iconSizeDp;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
