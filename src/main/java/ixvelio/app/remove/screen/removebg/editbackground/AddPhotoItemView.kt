/*
 * Builds the add-photo tile in code: a card with the add-photo icon centred at a fixed size, with
 * elevation and corner radius taken from dimensions. The click listener is a public field with a
 * setter, so the model can store it for later attachment.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import ixvelio.app.remove.R

/**
 * First tile of a photo group: a plus mark that lets the user pick a photo of their own as the
 * background. Like the other tiles, the click listener is only stored here and attached by
 * AddPhotoItemModel.handlePostBind.
 */
class AddPhotoItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    @JvmField
    var clickListener: OnClickListener? = null

    /**
     * This only stores the listener; the view is not made clickable here.
     */
    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    init {
        val icon = ImageView(context).apply {
            setImageResource(R.drawable.ic_add_photo)
            scaleType = ImageView.ScaleType.CENTER
        }
        val size = resources.getDimensionPixelSize(R.dimen.add_photo_item_size)
        addView(icon, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        cardElevation = resources.getDimensionPixelSize(R.dimen.elevation_banner).toFloat()
        radius = resources.getDimensionPixelSize(R.dimen.radius_6dp).toFloat()
    }
}
