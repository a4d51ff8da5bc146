/*
 * Card view for the menu option that applies no filter, showing an image and a title from its
 * layout. The setter only stores the click listener; NoneFilterItemViewModel attaches it to the
 * card after binding.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

public final class NoneFilterItemView extends CardView {
    public View.OnClickListener clickListener;

    public NoneFilterItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_filter_item_none_view, this);
        // missingId follows the child being checked, so the exception names whichever of
        // image_view or title is absent first.
        int missingId = R.id.image_view;
        if ((ImageView) ViewBindings.findChildViewById(this, R.id.image_view) != null) {
            missingId = R.id.title;
            if ((TextView) ViewBindings.findChildViewById(this, R.id.title) != null) {
                // Uses the same elevation and corner radius as FilterItemView, so the none option
                // matches the filter cards.
                this.setCardElevation(this.getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                return;
            }
        }
        String resourceName = this.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
