/*
 * Copies a preset's size, colour, weight and slant, underline, shadow and alignment onto a
 * TextView. Each one is set or cleared, so an earlier preset leaves nothing behind.
 */
package app.textstyle

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Gives a TextView the look of a text style preset. */
object TextStyleApplier {
    @JvmStatic
    fun applyStyle(view: TextView, style: TextStyleBuilder) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size)
        view.setTextColor(style.color)
        val typefaceStyle = when {
            style.bold && style.italic -> Typeface.BOLD_ITALIC
            style.bold -> Typeface.BOLD
            style.italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        // Typeface.create keeps the current family; passing the style again lets TextView fake
        // bold or italic when the family has no such face.
        view.setTypeface(Typeface.create(view.typeface, typefaceStyle), typefaceStyle)
        view.paintFlags = if (style.underline) {
            view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        if (style.shadow) {
            // Radius 4 px, offset 2 px right and down, black at alpha 160 of 255.
            view.setShadowLayer(4f, 2f, 2f, Color.argb(160, 0, 0, 0))
        } else {
            view.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }
        view.gravity = style.align
    }
}
