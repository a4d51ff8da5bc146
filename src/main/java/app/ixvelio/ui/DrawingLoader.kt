package app.ixvelio.ui

import ixvelio.app.remove.customview.SnapDrawingView
import kotlinx.coroutines.CoroutineScope

/**
 * The body of [DrawingRefreshCoroutine]: renders the strokes of [drawingView] as the mask bitmap
 * (null when the view has no photo geometry yet) and hands it to [onComplete], whose result it
 * returns. [continuation] is the compiled form's completion slot and is not used.
 */
class DrawingLoader(
    private val drawingView: SnapDrawingView,
    private val onComplete: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = onComplete(drawingView.exportMask())
}
