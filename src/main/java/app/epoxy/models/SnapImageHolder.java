/*
 * Looks up the ImageView with id ivImage in each item view once and keeps it for
 * SnapImageEpoxyModel to bind.
 */
package app.epoxy.models;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class SnapImageHolder extends EpoxyHolder {
    public ImageView image;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.ivImage);
        // A layout without that id throws here rather than later at bind.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        image = (ImageView) findViewById;
    }
}
