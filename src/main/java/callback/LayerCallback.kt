package callback

/**
 * Listener of a movable image layer (ixvelio.app.remove.customview.layer.SnapLayerImageView); the
 * layer tells it nothing yet, its owner keeps it to know who edits the layer.
 */
interface LayerCallback
