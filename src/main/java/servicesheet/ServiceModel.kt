/*
 * An Epoxy model built fluently: banner and onClick store the item and the tap handler and return
 * the model for chaining. bind draws the item's icon and text and wires the tap, and unbind
 * removes the tap again. equals and hashCode decide when Epoxy redraws it.
 */
package servicesheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.model.BannerItem
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/**
 * One tool in a list of tools (the saved-image popup's "try another tool" grid, the share-in
 * screen's service list): the tool's icon and label; a tap reports the model.
 */
class ServiceModel : EpoxyModel<View>() {
    private var banner: BannerItem? = null
    private var clickListener: ((ServiceModel, View, View, Int) -> Unit)? = null

    fun banner(banner: BannerItem): ServiceModel {
        this.banner = banner
        return this
    }

    /**
     * Throws IllegalArgumentException when no item was set through the builder form.
     */
    fun banner(): BannerItem = requireNotNull(banner) { "ServiceModel has no service" }

    fun onClick(listener: (ServiceModel, View, View, Int) -> Unit): ServiceModel {
        clickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.home_option_item_view

    override fun bind(view: View) {
        super.bind(view)
        // Without an item, the view is left as it was, including its listener.
        val item = banner ?: return
        view.findViewById<ImageView>(R.id.ivOptionIcon).setImageResource(item.icon)
        view.findViewById<TextView>(R.id.tvOptionTitle).setText(item.text)
        val listener = clickListener
        // The handler receives this model, the bound view, the tapped view (the same view here)
        // and -1 as the position.
        view.setOnClickListener(if (listener == null) null else View.OnClickListener { listener(this, view, it, -1) })
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }

    override fun equals(other: Any?): Boolean =
        other is ServiceModel && super.equals(other) && banner == other.banner && (clickListener == null) == (other.clickListener == null)

    /**
     * Like equals, the hash looks only at whether a handler is set (1) or not (0), so swapping one
     * handler for another changes neither.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (banner?.hashCode() ?: 0)) + if (clickListener == null) 0 else 1
}
