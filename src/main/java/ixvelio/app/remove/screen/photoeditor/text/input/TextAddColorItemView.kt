/*
 * A card cell that the text color list puts first, as its color-picker entry. On construction it
 * inflates its layout and checks for the image view. It then sets its elevation and corner radius
 * from dimension resources and uses the theme's selectable background as its foreground. After
 * Epoxy sets its props, it attaches the click listener.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R

class TextAddColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

  /**
   * As a callback prop, this can be null, and Epoxy clears it when the view is unbound.
   */
  @set:CallbackProp
  var clickListener: View.OnClickListener? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.editor_text_color_pick_item_view, this)

    // The inflated layout must contain the image view, as its view binding requires.
    findViewById<ShapeableImageView>(R.id.image_view)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image_view))

    cardElevation = resources.getDimensionPixelSize(R.dimen.card_elevation_default).toFloat()
    radius = resources.getDimensionPixelSize(R.dimen.margin_3).toFloat()

    val outValue = TypedValue()
    // Resolving with references on puts the drawable's resource id into outValue.resourceId, which
    // is used below.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
  }

  @AfterPropsSet
  fun updateUi() {
    // Runs after every prop is set, so the latest listener is applied, or the old one is cleared
    // when it is null.
    setOnClickListener(clickListener)
  }

}
