package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.zoom.ZoomLayout

/** Zoom container of the compare screens; [setResetZoom] brings the content back to fit and centre. */
class SnapZoomLayout(context: Context, attrs: AttributeSet?) : ZoomLayout(context, attrs) {

    /** With true, zooms back to the minimum and centres the content, animated. */
    fun setResetZoom(reset: Boolean) {
        if (reset) {
            moveToCenter(getMinZoom(), true)
        }
    }
}
