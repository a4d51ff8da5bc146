package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.zoom.ZoomLayout

/** Zoom container of the compare screens; [setResetZoom] brings the content back to fit and centre. */
class SnapZoomLayout(context: Context, attrs: AttributeSet?) : ZoomLayout(context, attrs) {

    /** ZoomLayout measures its child unconstrained, which leaves the match_parent compare view at 0x0: it takes this size. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
        )
    }

    /** With true, zooms back to the minimum and centres the content, animated. */
    fun setResetZoom(reset: Boolean) {
        if (reset) {
            moveToCenter(getMinZoom(), true)
        }
    }
}
