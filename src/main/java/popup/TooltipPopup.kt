/*
 * Shows at most one tooltip PopupWindow at a time, anchored to a view. show returns null while
 * shownTooltips holds any type. Otherwise it picks a layout for the PopupType and measures it
 * unconstrained to learn its size. It then places the window above or below the anchor, moves the
 * arrow to the anchor's center, and records the type. The type stays in the set until something
 * removes it, and until then every call returns null.
 */
package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ClickHandler
import app.util.DimensionUtils
import ixvelio.app.remove.R

object TooltipPopup {

    // Tooltips currently on screen; a new one is only shown while this is empty
    val shownTooltips = HashSet<PopupType>()

    fun show(
        view: View,
        popupType: PopupType,
        gravity: Int,
        listener: (() -> Unit)?
    ): PopupWindow? {
        if (shownTooltips.isNotEmpty()) return null
        // Any type not listed falls back to the removal tooltip layout.
        val layout = when (popupType) {
            PopupType.SUPER_ERASE_ONBOARDING -> R.layout.tooltip_super_erase_onboarding
            PopupType.ENHANCE_SLIDER -> R.layout.tooltip_enhance_slider
            PopupType.ANIME_REFRESH -> R.layout.tooltip_refresh_anime
            else -> R.layout.tool_tip_removal
        }
        val popupWindow = PopupWindow(view.context)
        // A non-focusable popup leaves key input with the window underneath.
        popupWindow.isFocusable = false

        val layoutInflater = LayoutInflater.from(view.context)
        val v = layoutInflater.inflate(layout, null)
        // The content is measured with UNSPECIFIED specs before it is shown, so measuredWidth and
        // measuredHeight hold its natural size for the offset math below.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
        )
        popupWindow.contentView = v
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val location = IntArray(2)
        // location receives the anchor's top-left corner in window coordinates, as x and y.
        view.getLocationInWindow(location)
        val sizeWindow = Size(
            popupWindow.contentView.measuredWidth,
            popupWindow.contentView.measuredHeight
        )
        // For TOP the popup is lifted by its own height plus half the anchor's height. With a
        // popup height of 120 and an anchor height of 40, the offset is -140, so the popup ends
        // 20px above the anchor's top. Any other gravity puts the popup's top at the anchor's
        // bottom.
        val offsetY = if (gravity == Gravity.TOP) {
            -(sizeWindow.height + view.height / 2)
        } else {
            view.height
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imgArrow = popupWindow.contentView.findViewById<ImageView>(R.id.imgArrow)
        val params = imgArrow.layoutParams as ConstraintLayout.LayoutParams
        // The arrow's start edge is set 28dp left of the anchor's horizontal center. With x=300, a
        // density of 2 (56px) and a width of 100, the margin is 300-56+50=294.
        val margin = location[0] - DimensionUtils.dpToPx(28, imgArrow.context) + view.width / 2
        params.marginStart = margin
        imgArrow.layoutParams = params
        popupWindow.isOutsideTouchable = true
        // The y position is the anchor's top in the window plus offsetY.
        popupWindow.showAtLocation(
            view,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            location[0] - (sizeWindow.width - view.width) / 2,
            offsetY + location[1]
        )
        // The dismiss listener receives the type and the caller's optional callback.
        popupWindow.setOnDismissListener(PopupDismissListener(popupType, listener))
        // The type is recorded only after the window is shown, so from here on later calls return
        // null.
        shownTooltips.add(popupType)

        // The close button is wired to ClickHandler with this popup and case 15.
        popupWindow.contentView.findViewById<View>(R.id.btnClose).setOnClickListener(ClickHandler(popupWindow, 15))
        return popupWindow

    }
}
