/*
 * A hand-written Epoxy model for one sticker tab view, built in code with no layout resource. The
 * controller sets item, itemSelected and clickListener through chained setters, each of which
 * calls onMutation first, and addTo rejects a model that has no item. bind copies the values onto
 * the view, and handlePostBind then applies them as size, icon, selection indicator and click
 * listener.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bumptech.glide.Glide
import ixvelio.app.remove.R
import java.util.BitSet
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabView as StickerTabItemView

class StickerTabItemModel : EpoxyModel<StickerTabItemView>(), GeneratedModel<StickerTabItemView> {
    var item: StickerTab? = null

    /**
     * Tracks which required setters have run. Only bit 0, for item, is ever set or checked.
     */
    val assignedAttributes = BitSet(3)

    var itemSelected = false

    var clickListener: WrappedEpoxyModelClickListener<StickerTabItemModel, StickerTabItemView>? = null

    fun item(item: StickerTab): StickerTabItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.item = item
        return this
    }

    fun itemSelected(itemSelected: Boolean): StickerTabItemModel {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(clickListener: OnModelClickListener<StickerTabItemModel, StickerTabItemView>): StickerTabItemModel {
        onMutation()
        this.clickListener = WrappedEpoxyModelClickListener(clickListener)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // A model added without a call to item(...) throws IllegalStateException here.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: StickerTabItemView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        // item!! cannot fail for a model that passed the check in addTo.
        view.item = item!!
    }

    /**
     * Diff bind, which pushes only the values that differ from the previous model. For the
     * listener only a switch between null and non-null counts, so a new non-null listener does not
     * replace an old one here.
     */
    override fun bind(view: StickerTabItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is StickerTabItemModel) {
            bind(view)
            return
        }
        val clickListener = clickListener
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.clickListener = clickListener
        }
        if (itemSelected != previouslyBoundModel.itemSelected) {
            view.itemSelected = itemSelected
        }
        if (item != previouslyBoundModel.item) {
            view.item = item!!
        }
    }

    /**
     * The wrap-content params set here are replaced by the fixed tab size in handlePostBind.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = StickerTabItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StickerTabItemModel) return false
        if (!super.equals(other)) return false
        if (item != other.item) return false
        if (itemSelected != other.itemSelected) return false
        // Listeners are compared only by presence, matching the diff bind, so swapping one lambda
        // for another does not make two models unequal.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun getDefaultLayout(): Int {
        // Views always come from buildView, so asking for a layout throws.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Runs after either bind variant, so the visuals are reapplied from the view's current values
     * on every bind.
     */
    override fun handlePostBind(view: StickerTabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Applies the bound properties: size, icon, selection indicator and click handling
        view.updateLayoutParams {
            width = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
            height = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
        }
        val icon = view.binding.imageView
        // A positive resId shows the bundled drawable. Otherwise Glide loads iconUrl and shows the
        // placeholder while it loads.
        if (view.item.resId > 0) {
            icon.setImageResource(view.item.resId)
        } else {
            Glide.with(icon)
                .load(view.item.iconUrl)
                .placeholder(R.drawable.ic_image_place_holder)
                .into(icon)
        }
        view.binding.indicator.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: StickerTabItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun hashCode(): Int {
        // Combines super's hash with item, and with itemSelected and listener presence as 0 or 1
        // terms, the same fields that equals compares.
        val result = super.hashCode() * 28629151
        return ((result + (item?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31 +
            (if (clickListener != null) 1 else 0)
    }

    override fun id(id: Long): StickerTabItemModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "StickerTabItemViewModel_{item_StickerTab=" + item + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    /**
     * Only the view's clickListener property is cleared here.
     */
    override fun unbind(view: StickerTabItemView) {
        view.clickListener = null
    }
}
