/*
 * Describes one aspect-ratio choice in an Epoxy list: its ratio, whether it is selected and its
 * click listener. Bind pushes these onto a RatioItemView built in code. After binding, the model
 * sizes the icon, picks its drawable and title, and wires the container. Equality, hashing and
 * partial rebinding compare the listener only by whether it is null, so replacing one non-null
 * listener with another is not seen as a change. Adding the model to a controller requires bit 0
 * of assignedAttributes to be set.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.R
import app.util.DimensionUtils
import java.util.BitSet

class RatioItemModel : EpoxyModel<RatioItemView>(), GeneratedModel<RatioItemView> {

    @JvmField
    var ratio: Ratio? = null

    // Bit 0 records that a ratio has been assigned.
    @JvmField
    val assignedAttributes = BitSet(3)

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Throws IllegalStateException when bit 0 of assignedAttributes is clear; this check runs
     * after super.addTo and addWithDebugValidation.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setRatio")
        }
    }

    /**
     * Requires a non-null ratio; handlePostBind later reads these three values back from the view.
     */
    override fun bind(view: RatioItemView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.ratio = ratio!!
    }

    override fun bind(view: RatioItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RatioItemModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.ratio = ratio!!
        } else {
            // The listener is reassigned only when its nullness differs, matching equals.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            // Ratio equality decides whether the view's ratio is reassigned.
            if (ratio != previouslyBoundModel.ratio) {
                view.ratio = ratio!!
            }
        }
    }

    /**
     * The view is built in code with wrap-content margin params, which is why getDefaultLayout
     * throws.
     */
    public override fun buildView(parent: ViewGroup): RatioItemView {
        return RatioItemView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RatioItemModel) {
            return false
        }
        // The parent's own fields must match as well.
        if (!super.equals(other)) {
            return false
        }
        if (ratio != other.ratio) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes every span, so in a grid each item fills a whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    /**
     * Styling reads the view's ratio, itemSelected and clickListener, which bind has just set,
     * rather than the model's fields.
     */
    override fun handlePostBind(view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val icon = view.binding.icon
        val iconSizes: Pair<Int, Int> = when (val ratio = view.ratio) {
            // Free uses a fixed 30x24 dp icon and original a 28x28 dp icon.
            ImagePreviewOwner.FREE -> Pair(
                DimensionUtils.dpToPx(30, view.context),
                DimensionUtils.dpToPx(24, view.context)
            )
            ImagePreviewOwner.ORIGINAL -> Pair(
                DimensionUtils.dpToPx(28, view.context),
                DimensionUtils.dpToPx(28, view.context)
            )
            is CustomRatio -> {
                when {
                    // Square custom ratios also get a fixed 28x28 dp icon.
                    ratio.width == ratio.height -> {
                        val size = DimensionUtils.dpToPx(28, view.context)
                        Pair(size, size)
                    }

                    // For a wider ratio, the width is view.size and the height is scaled. With
                    // view.size 40 and 16:9, the height is 9*40/16 = 22 after integer division.
                    // Multiplying first keeps that precision.
                    ratio.width > ratio.height -> {
                        view.size.let {
                            Pair(it, ratio.height * it / ratio.width)
                        }
                    }

                    else -> {
                        // For a taller ratio, the height is view.size and the width is scaled;
                        // with view.size 40 and 3:4, the width is 3*40/4 = 30.
                        view.size.let {
                            Pair(ratio.width * it / ratio.height, it)
                        }
                    }
                }
            }
        }
        icon.updateLayoutParams<FrameLayout.LayoutParams> {
            height = iconSizes.second
            width = iconSizes.first
        }

        val iconRes: Int = when (view.ratio) {
            ImagePreviewOwner.FREE -> R.drawable.ic_ratio_free_normal
            ImagePreviewOwner.ORIGINAL -> R.drawable.ic_ratio_original
            is CustomRatio -> R.drawable.ic_ratio_normal
        }
        view.binding.icon.setImageResource(iconRes)

        // Custom ratios show as width:height text, for example 16:9.
        view.binding.title.text = when (val ratio = view.ratio) {
            ImagePreviewOwner.FREE -> {
                view.resources.getString(R.string.crop_preset_free)
            }

            ImagePreviewOwner.ORIGINAL -> {
                view.resources.getString(R.string.crop_preset_original)
            }
            is CustomRatio -> {
                "${ratio.width}:${ratio.height}"
            }
        }

        // Selection state and click handling go on the container view.
        view.binding.container.apply {
            isSelected = view.itemSelected
            setOnClickListener(view.clickListener)
        }
    }

    /**
     * Fails if the model was changed after being added but before binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Mixes the parent hash with ratio, selection and listener presence, the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result = super.hashCode() * 28629151
        result = (result + (ratio?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)
        return result * 31 + (if (clickListener != null) 1 else 0)
    }

    /**
     * Returns this model after setting the id so that calls can chain.
     */
    override fun id(id: Long): EpoxyModel<RatioItemView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "RatioItemViewModel_{ratio_Ratio=" + ratio + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    /**
     * Clears the listener so that a recycled view keeps no reference to it.
     */
    override fun unbind(view: RatioItemView) {
        view.clickListener = null
    }
}
