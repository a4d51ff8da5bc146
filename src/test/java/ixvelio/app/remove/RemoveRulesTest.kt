/*
 * Checks SnapDrawingView's mask export on its own, with a plain Application, so none of the app's
 * startup or Koin runs and no tearDown is needed. A plus stroke and a minus stroke are drawn into
 * one view, and the exported bitmap shows where each left its mark.
 */
package ixvelio.app.remove

import android.graphics.Color
import android.graphics.RectF
import app.ixvelio.ui.BrushType
import ixvelio.app.remove.customview.SnapDrawingView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The rules the remove editor rests on (J5). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveRulesTest {

    @Test
    fun brushStrokesMergeIntoOneMaskWhereMinusUndoesPlus() = runBlocking {
        val pad = SnapDrawingView(RuntimeEnvironment.getApplication(), null)
        pad.imageBounds = RectF(0f, 0f, 100f, 100f)
        pad.brushSize = 10f
        pad.brushType = BrushType.BRUSH_PLUS
        pad.addStrokePoint(10f, 50f)
        pad.addStrokePoint(90f, 50f)
        // Setting currentStroke to null ends the stroke, so the minus point starts a new one.
        pad.currentStroke = null
        pad.brushType = BrushType.BRUSH_MINUS
        pad.addStrokePoint(50f, 50f)
        pad.currentStroke = null
        // The plus stroke runs along y 50 from x 10 to 90 at size 10, so (20,50) is white; the
        // minus point at (50,50) turns the middle black again; (20,10) was never painted. The
        // width of 100 follows imageBounds.
        val mask = pad.exportMask()!!
        assertEquals(100, mask.width)
        assertEquals(Color.WHITE, mask.getPixel(20, 50))
        assertEquals(Color.BLACK, mask.getPixel(50, 50))
        assertEquals(Color.BLACK, mask.getPixel(20, 10))
    }
}
