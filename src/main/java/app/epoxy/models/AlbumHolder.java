/*
 * Looks up the album row's child views once per bound view, so binding a model reads fields
 * instead of searching the view tree each time. Before bindView runs, all fields are unset. A
 * field is null if the layout has no view with its id.
 */
package app.epoxy.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

/**
 * Holds the views of one album row: the clickable container, cover image, title and item count.
 */
public final class AlbumHolder extends EpoxyHolder {
    public ConstraintLayout container;
    public ImageView image;
    public TextView title;
    public TextView count;

    @Override
    public final void bindView(View itemView) {
        container = itemView.findViewById(R.id.container);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        count = itemView.findViewById(R.id.count);
    }
}
