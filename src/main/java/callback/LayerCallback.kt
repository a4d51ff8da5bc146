/*
 * The call carries no values, so a listener reads the layer's new state from the layer itself.
 */
package callback

/**
 * Listener of a movable image layer (ixvelio.app.remove.customview.layer.SnapLayerImageView): told
 * when a gesture on the layer ends, so its owner can keep where the user put it.
 */
interface LayerCallback {
    fun onTransformEnd()
}
