/*
 * A plain container for one crop preset. It inflates ratio_item_view into itself, binds it, and
 * keeps the ratio, selection, click listener and icon size for the model's post-bind step to
 * apply.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.RatioItemViewBinding

/**
 * Chip for one crop preset. The fields are only stored here; RatioItemModel.handlePostBind sizes
 * the icon (the long side is [size]), sets the title and attaches selection and click to the
 * container.
 */
class RatioItemView(context: Context) : FrameLayout(context) {

    val binding: RatioItemViewBinding

    /** Long side of the preset icon, in pixels. */
    val size: Int = resources.getDimensionPixelSize(R.dimen.ratio_icon_size)

    /**
     * lateinit: reading it before the model assigns it throws.
     */
    lateinit var ratio: Ratio

    var itemSelected: Boolean = false

    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ratio_item_view, this)
        binding = RatioItemViewBinding.bind(this)
    }
}
