package app.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import oc.l_2;

/**
 * Keeps the root view of the camera tile so a click listener can be attached to it.
 */
public final class CameraHolder extends EpoxyHolder {
    public View root;

    @Override
    public final void a(View itemView) {
        l_2.k(itemView, "itemView");
        root = itemView;
    }
}
