/*
 * Describes one color swatch for an Epoxy list: a color string, a selection flag, an icon size and
 * a click listener. The controller calls addTo, which throws unless a color was set. bind then
 * pushes the fields into a ColorItemView, and when a previous ColorItemModel is given it pushes
 * only the changed ones. handlePostBind reads the values back from the view to size it, paint the
 * circle and show the selection layers. equals and hashCode cover the same four fields so Epoxy
 * can diff models.
 */
package app.ixvelio.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.prefs.Repository.dpToPx
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.R
import java.util.BitSet

class ColorItemModel : EpoxyModel<ColorItemView>(), GeneratedModel<ColorItemView> {
    /**
     * Bit 0 records that color was assigned, even to null, and addTo checks it.
     */
    val assignedAttributes = BitSet(4)

    var color: String? = null
        set(value) {
            assignedAttributes.set(0)
            field = value
        }

    var itemSelected: Boolean = false

    var iconSizeDp: Float = 0f

    var clickListener: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setColor")
        }
    }

    override fun bind(view: ColorItemView) {
        view.setColor(color)
        view.setClickListener(clickListener)
        view.setItemSelected(itemSelected)
        view.setIconSizeDp(iconSizeDp)
    }

    override fun bind(view: ColorItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ColorItemModel) {
            view.setColor(color)
            view.setClickListener(clickListener)
            view.setItemSelected(itemSelected)
            view.setIconSizeDp(iconSizeDp)
        } else {
            if (color != previouslyBoundModel.color) {
                view.setColor(color)
            }
            // Listeners are compared by presence only, so replacing one non-null listener with
            // another does not rebind it, matching equals.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.setClickListener(clickListener)
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.setItemSelected(itemSelected)
            }
            // Unlike ==, Float.compare treats 0f and -0f as different and treats NaN as equal to
            // itself.
            if (java.lang.Float.compare(previouslyBoundModel.iconSizeDp, iconSizeDp) != 0) {
                view.setIconSizeDp(iconSizeDp)
            }
        }
    }

    /**
     * The view is built in code with wrap-content params, and handlePostBind later sets its real
     * width and height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = ColorItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ColorItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        if (java.lang.Float.compare(other.iconSizeDp, iconSizeDp) != 0) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Each swatch spans every column when a grid layout asks.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Every ColorItemModel shares view type 0, so their views are recycled among each other.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun handlePostBind(view: ColorItemView, position: Int) {
        // Epoxy throws here if the model's hash changed after it was added, so fields must not be
        // set during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val params = view.layoutParams as ViewGroup.LayoutParams

        // Width and height both come from iconSizeDp, so the swatch is square, for example
        // dpToPx(40f) on both sides for 40dp.
        params.width = dpToPx(view.iconSizeDp)
        params.height = dpToPx(view.iconSizeDp)

        view.layoutParams = params

        val binding = view.binding

        val circleView = binding.imageView
        // An unparsable or null string becomes 0. A fully transparent color such as #00000000 also
        // parses to 0, so both cases show the transparent circle drawable.
        val parsed = try {
            Color.parseColor(view.color)
        } catch (e: Exception) {
            0
        }
        if (parsed == 0) {
            circleView.setBackgroundResource(R.drawable.ic_transparent_circle)
        } else {
            circleView.setBackgroundColor(parsed)
        }

        val selectedBg1 = binding.selectedBg1
        selectedBg1.isVisible = view.itemSelected

        val selectedBg2 = binding.selectedBg2
        selectedBg2.isVisible = view.itemSelected

        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result = super.hashCode() * 28629151
        result = ((result + (color?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31
        return (result + (if (iconSizeDp != 0f) iconSizeDp.toBits() else 0)) * 31 +
            (if (clickListener != null) 1 else 0)
    }

    override fun id(id: Long): EpoxyModel<ColorItemView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "IxveLioColorItemViewModel_{color_String=" + color + ", itemSelected_Boolean=" + itemSelected +
            ", iconSizeDp_Float=" + iconSizeDp + ", clickListener_OnClickListener=" + clickListener + "}" +
            super.toString()
    }

    /**
     * Only the listener is cleared, so a recycled view keeps no click handler tied to the old
     * model.
     */
    override fun unbind(view: ColorItemView) {
        view.setClickListener(null)
    }
}
