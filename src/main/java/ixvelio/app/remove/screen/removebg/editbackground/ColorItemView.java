/*
 * A card that shows one colour swatch. It inflates color_item_view into itself and checks that the
 * image and both selection views exist. It then holds the values that ColorItemModel binds and
 * later reads back in handlePostBind to draw the swatch.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.databinding.ColorItemViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class ColorItemView extends CardView {

    public final ColorItemViewBinding binding;

    public String color;
    public ColorPalette colorType;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this card as root attaches the layout's views directly under it, where
        // ViewBindings looks them up.
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
        // id always holds the view being looked up, so the exception below names the first one
        // missing.
        int id = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, id);
        if (imageView != null) {
            id = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, id);
            if (selectedBg1 != null) {
                id = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, id);
                if (selectedBg2 != null) {
                    this.binding = ColorItemViewBinding.bind(this);
                    // Elevation and corner radius come from dimension resources, read as pixel
                    // sizes and passed as floats.
                    setCardElevation((float)this.getResources().
                        getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius((float)this.getResources().
                        getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }

        String message = this.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getColor() {
        String color = this.color;
        if (color == null) {
            // Reading before setColor throws UninitializedPropertyAccessException, so the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("color");
            throw null;
        }
        return color;
    }

    public final ColorPalette getColorType() {
        ColorPalette colorType = this.colorType;
        if (colorType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorType");
            throw null;
        }
        return colorType;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setColor(String color) {
        // Null is rejected with a NullPointerException, so a colour once set can be replaced but
        // not cleared.
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setColorType(ColorPalette colorType) {
        Intrinsics.checkNotNullParameter(colorType, "<set-?>");
        this.colorType = colorType;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
