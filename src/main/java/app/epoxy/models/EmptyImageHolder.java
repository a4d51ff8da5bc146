/*
 * Looks up the tile's container once in bindView. It is null before binding, or if the layout has
 * no view with that id.
 */
package app.epoxy.models;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

/**
 * Holds the clickable container of the empty-gallery tile.
 */
public final class EmptyImageHolder extends EpoxyHolder {
    public LinearLayout container;

    @Override
    public final void bindView(View itemView) {
        container = itemView.findViewById(R.id.container);
    }
}
