/*
 * Looks up the header's title, image count and suffix icon once in bindView and keeps them for
 * reuse. A field stays null if the layout has no view with its id.
 */
package app.epoxy.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

/**
 * Holds the views of a section header: title, image count and suffix icon.
 */
public final class HeaderHolder extends EpoxyHolder {
    public TextView title;
    public TextView imageCount;
    public ImageView suffixImage;

    @Override
    public final void bindView(View itemView) {
        title = itemView.findViewById(R.id.title);
        imageCount = itemView.findViewById(R.id.imageCount);
        suffixImage = itemView.findViewById(R.id.suffixImage);
    }
}
