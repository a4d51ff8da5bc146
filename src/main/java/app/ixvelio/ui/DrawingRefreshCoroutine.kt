/*
 * Switches to Dispatchers.IO and runs a DrawingLoader for the drawing view there, suspending the
 * caller until it finishes.
 */
package app.ixvelio.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView

class DrawingRefreshCoroutine(
    private val drawingView: SnapDrawingView,
    private val onComplete: (Any?) -> Any?
) {
    suspend fun execute() {
        withContext(Dispatchers.IO, DrawingLoader(drawingView, onComplete, null))
    }
}
