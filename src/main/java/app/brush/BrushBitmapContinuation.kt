/*
 * Takes the view's mask layer bitmap and hands it, the view and the callback to filterItem on the
 * default dispatcher; with no mask, the callback gets null at once.
 */
package app.brush

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.removebg.customview.BrushImageView

suspend fun brushBitmapContinuation(
    brushImageView: BrushImageView, callback: (Bitmap?) -> Unit
) {
    (brushImageView.maskLayerBitmap ?: run {
        callback(null)
        return
    }).run {
        withContext(Dispatchers.Default) {
            filterItem(
                this@run, brushImageView, callback
            )
        }
    }
}
