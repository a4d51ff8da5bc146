package ixvelio.app.remove.screen.removebg.editbackground;

import callback.LayerCallback;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

/**
 * Holds the fragment and layer view for layer callbacks; it keeps references only and reacts to
 * nothing in the code shown.
 */
public final class EditBackgroundLayerListener implements LayerCallback {

    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerView;

    public EditBackgroundLayerListener(EditBackgroundFragment fragment, SnapLayerImageView layerView) {
        this.fragment = fragment;
        this.layerView = layerView;
    }
}
