package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.lifecycle.LifecycleOwnerKt;

import callback.LayerCallback;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the fragment and layer view for layer callbacks; at the end of a gesture on the layer it
 * stores where the user put it (StoreTransformCoroutine).
 */
public final class EditBackgroundLayerListener implements LayerCallback {

    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;

    public EditBackgroundLayerListener(EditBackgroundFragment fragment, SnapLayerImageView layerView) {
        this.fragment = fragment;
        this.layerView = layerView;
    }

    @Override
    public final void onTransformEnd() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreTransformCoroutine(fragment, layerView, null));
    }
}
