/*
 * Keeps the item view itself as root, the view CameraEpoxyModel attaches its click listener to.
 */
package app.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CameraHolder extends EpoxyHolder {
    public View root;

    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        root = itemView;
    }
}
