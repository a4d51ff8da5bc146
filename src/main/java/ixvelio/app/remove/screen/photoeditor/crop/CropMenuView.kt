/*
 * Draws the crop options as a horizontal, scrollable row of icon-and-caption buttons and keeps a
 * running CropState for them. Each tap may move the highlight, and it always folds the option into
 * cropState and reports first the option and then the new state to the listener. render throws
 * away and rebuilds every button, so any change to options or selected must be followed by render.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import editor.CropState
import ixvelio.app.remove.R

/**
 * The crop tool's row of buttons: free, original, rotations, ratios, flips and reset. A ratio or
 * free/original choice stays highlighted; rotate, flip and reset are one-off actions.
 */
class CropMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {
    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var listener: CropListener? = null
    private var options: List<CropOption> = emptyList()
    private var selected: CropOption? = null
    /**
     * Starts empty and is replaced on each tap by the result of after, so every tap builds on the
     * previous settings.
     */
    private var cropState = CropState()

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCropListener(listener: CropListener) {
        this.listener = listener
    }

    fun setCropOptions(options: List<CropOption>) {
        this.options = options
        // With no FreeCropOption in the list, selected is null and no button is highlighted.
        selected = options.firstOrNull { it is FreeCropOption }
        render()
    }

    /** Back to the starting state: the free option highlighted again. */
    fun clear() {
        selected = options.firstOrNull { it is FreeCropOption }
        // The listener is not told about this reset.
        cropState = CropState()
        render()
    }

    private fun onOptionClick(option: CropOption) {
        // Only shape choices keep the highlight; actions leave the current shape selected.
        if (option is FreeCropOption || option is CropFull || option is CropRatioOption) {
            // Reset is a CropFull, so it passes the check above. Here it is redirected so the
            // highlight lands on the free option rather than on the reset button.
            selected = if (option is ResetCropOption) options.firstOrNull { it is FreeCropOption } else option
            render()
        }
        // The state update and both listener calls run for every option, including those that do
        // not move the highlight.
        cropState = cropState.after(option)
        listener?.onCropOptionSelected(option)
        listener?.onCropStateChanged(cropState)
    }

    /**
     * Converts density-independent pixels to pixels, truncating. For example, 8dp at density 2.625
     * is 21px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun render() {
        // Options are compared with ==, and none of them overrides equals, so a button is
        // highlighted only when it is the same object as selected.
        row.removeAllViews()
        options.forEach { option ->
            val isSelected = option == selected
            val color = ContextCompat.getColor(context, if (isSelected) R.color.blue_500 else R.color.ink_500)
            val item = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(dp(8), dp(8), dp(8), dp(8))
                this.isSelected = isSelected
                setOnClickListener { onOptionClick(option) }
            }
            item.addView(ImageView(context).apply {
                setImageResource(option.iconRes)
                setColorFilter(color)
            }, LinearLayout.LayoutParams(dp(28), dp(28)))
            item.addView(TextView(context).apply {
                // The caption uses label first, then the title string when the title is not 0,
                // then the raw id. CropSquare shows "1:1", and FreeCropOption shows its string
                // resource.
                text = option.label ?: if (option.title != 0) context.getString(option.title) else option.id
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setTextColor(color)
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            row.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }
}
