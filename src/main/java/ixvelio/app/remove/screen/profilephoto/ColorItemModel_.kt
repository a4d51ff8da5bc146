/*
 * An Epoxy model built in code that follows the pattern of generated models. Each setter records
 * one attribute after onMutation. buildView creates a view once, and bind applies size, colour,
 * selection rings and click handling each time the model is shown. equals and hashCode let Epoxy
 * diff rebuilt lists so only swatches that changed are bound again.
 */
package ixvelio.app.remove.screen.profilephoto

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView

/**
 * Epoxy model of one background-colour swatch on the profile photo screen: a round
 * [ColorItemView] of the given size in dp, filled with the colour (the checkered drawable for a
 * transparent one), with its selection rings shown when selected.
 */
class ColorItemModel_ : EpoxyModel<ColorItemView>() {
    private var selected = false
    private var color: String? = null
    private var size = 0f
    private var onItemClick: OnModelClickListener<ColorItemModel_, ColorItemView>? = null

    override fun id(id: CharSequence?): ColorItemModel_ = apply { super.id(id) }

    fun isSelected(selected: Boolean): ColorItemModel_ = apply {
        // onMutation runs before the change, so Epoxy can reject edits to a model that is already
        // part of a built list.
        onMutation()
        this.selected = selected
    }

    fun color(color: String): ColorItemModel_ = apply {
        onMutation()
        this.color = color
    }

    fun size(size: Float): ColorItemModel_ = apply {
        onMutation()
        this.size = size
    }

    fun onItemClick(listener: OnModelClickListener<ColorItemModel_, ColorItemView>?): ColorItemModel_ = apply {
        onMutation()
        this.onItemClick = listener
    }

    /**
     * Never called, because buildView creates the view in code.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** 0: Epoxy gives the view class its own view type (there is no layout to key it). */
    override fun getViewType(): Int = 0

    /**
     * Starts at WRAP_CONTENT; bind gives it a fixed size only when size is above 0.
     */
    override fun buildView(parent: ViewGroup): ColorItemView =
        ColorItemView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    override fun bind(view: ColorItemView) {
        // bind throws IllegalStateException when color was never set.
        val color = checkNotNull(color) { "A value is required for color" }
        view.setColor(color)
        view.setItemSelected(selected)
        // For example, size 40 on a screen of density 2.0 gives sides of 80 px and a radius of 40.
        // With size 0 the view keeps wrapping its content.
        if (size > 0f) {
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size, view.resources.displayMetrics
            ).toInt()
            view.layoutParams = view.layoutParams.apply {
                width = px
                height = px
            }
            // A radius of half the side makes the card round.
            view.radius = px / 2f
        }
        // An unparsable colour is drawn like a transparent one.
        val colorInt = runCatching { Color.parseColor(color) }.getOrDefault(0)
        val imageView = view.binding.imageView
        // A colour that parses to 0, such as fully transparent black, and a parse failure both
        // show the checkered drawable.
        if (colorInt == 0) {
            imageView.setBackgroundResource(R.drawable.ic_transparent_circle)
        } else {
            imageView.setBackgroundColor(colorInt)
        }
        val visibility = if (selected) View.VISIBLE else View.GONE
        view.binding.selectedBg1.visibility = visibility
        view.binding.selectedBg2.visibility = visibility
        // One wrapped listener serves both the view's own click hook and the standard one; a null
        // listener clears both.
        val listener = onItemClick?.let { WrappedEpoxyModelClickListener(it) }
        view.setClickListener(listener)
        view.setOnClickListener(listener)
    }

    /**
     * Both listeners are removed, so a recycled view does not call back into this model.
     */
    override fun unbind(view: ColorItemView) {
        view.setClickListener(null)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorItemModel_ || !super.equals(other)) return false
        // Listeners count only as present or absent, as in generated models.
        return selected == other.selected && color == other.color && size == other.size &&
            (onItemClick == null) == (other.onItemClick == null)
    }

    /**
     * Agrees with equals: a listener adds only 1 when present, so two models that differ only in
     * which listener they hold compare and hash equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        return 31 * result + (if (onItemClick != null) 1 else 0)
    }
}
