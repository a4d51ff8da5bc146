/*
 * Turns a whole-number discount into badge text and visibility: a positive value fills in the
 * shared discount string and shows the badge, and zero or a negative value clears the text and
 * takes the badge out of the layout.
 */
package ixvelio.app.remove.screen.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.remove.R

/**
 * The discount badge on the settings screen's "unlock PRO" banner. It shows the largest discount
 * of the premium plans ("50% OFF") and hides itself when there is none.
 */
class DiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setDiscount(discount: Int) {
        if (discount > 0) {
            // The discount is passed as a Float, so 50 reaches the format as 50.0, and the
            // resource's placeholder has to accept a floating-point argument.
            text = context.getString(R.string.common_discount, discount.toFloat())
            visibility = View.VISIBLE
        } else {
            text = null
            visibility = View.GONE
        }
    }
}
