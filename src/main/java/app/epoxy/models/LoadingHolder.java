/*
 * Holds no views for the loading row; bindView only rejects a null item view.
 */
package app.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingHolder extends EpoxyHolder {
    @Override
    public final void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
