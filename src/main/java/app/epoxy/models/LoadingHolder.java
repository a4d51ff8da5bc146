package app.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import oc.l_2;

/**
 * The loading row has no views to bind, so the holder keeps no references.
 */
public final class LoadingHolder extends EpoxyHolder {
    @Override
    public final void a(View itemView) {
        // Only checks that the view is not null; nothing is stored.
        l_2.k(itemView, "itemView");
    }
}
