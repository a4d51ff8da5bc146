/*
 * Draws one round swatch in the text colour list. The caller sets color, isItemSelected and
 * clickListener, then calls updateUi, which paints the swatch from the hex string, shows or hides
 * the two selection backgrounds and attaches the listener.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import ixvelio.app.remove.databinding.EditorTextColorItemViewBinding
import ixvelio.app.remove.R

class TextColorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {

    private val binding: EditorTextColorItemViewBinding

    lateinit var color: String

    var isItemSelected = false

    var clickListener: OnClickListener? = null

    init {
        // inflate view
        LayoutInflater.from(context).inflate(R.layout.editor_text_color_item_view, this)

        // bind view with binding
        binding = EditorTextColorItemViewBinding.bind(this)

        // set card view styles
        cardElevation = resources.getDimensionPixelSize(R.dimen.card_elevation_default).toFloat()
        radius = resources.getDimensionPixelSize(R.dimen.margin_3).toFloat()
    }

    /**
     * A string Color.parseColor rejects, such as "#12", yields Color.TRANSPARENT instead of an
     * exception.
     */
    private fun parseColor(color: String) = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        // color code is invalid
        Color.TRANSPARENT
    }

    private fun toggleSelectedBgVisibility() {
        binding.selectedBg1.isVisible = isItemSelected
        binding.selectedBg2.isVisible = isItemSelected
    }

    /**
     * Nothing on screen changes until this runs, and color must be set first because reading the
     * lateinit field earlier throws. Besides invalid codes, a fully transparent code such as
     * "#00000000" also parses to Color.TRANSPARENT, so it gets the transparent drawable rather
     * than a flat fill.
     */
    fun updateUi() {
        with(binding.imageView) {
            val parsed = parseColor(color)
            if (parsed == Color.TRANSPARENT) {
                setBackgroundResource(R.drawable.ic_transparent_circle)
            } else {
                setBackgroundColor(parsed)
            }
        }
        toggleSelectedBgVisibility()
        setOnClickListener(clickListener)
    }
}
