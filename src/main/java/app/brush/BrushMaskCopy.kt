/*
 * Hands out a copy of the brush mask rather than the live bitmap.
 */
package app.brush

import android.graphics.Bitmap
import ixvelio.app.remove.screen.removebg.customview.BrushImageView

/**
 * Hands [callback] a copy of the brush view's mask layer [mask], so the view may go on drawing
 * into its own layer while the caller uses the copy.
 */
internal fun filterItem(mask: Bitmap, brushImageView: BrushImageView, callback: (Bitmap?) -> Unit) {
    // The copy is immutable; a mask with no config is copied as ARGB_8888, and a failed copy
    // passes null.
    callback(mask.copy(mask.config ?: Bitmap.Config.ARGB_8888, false))
}
