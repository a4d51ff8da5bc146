package app.epoxy.models;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;

import oc.l_2;

import ixvelio.app.remove.R;

/**
 * Holds the image view found in the row layout.
 */
public final class SnapImageHolder extends EpoxyHolder {
    public ImageView image;

    @Override
    public final void a(View itemView) {
        l_2.k(itemView, "itemView");
        // Fails fast with "findViewById(...)" when the layout has no view with this id.
        View findViewById = itemView.findViewById(R.id.ivImage);
        l_2.j(findViewById, "findViewById(...)");
        image = (ImageView) findViewById;
    }
}
