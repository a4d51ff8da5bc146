/*
 * An Epoxy model for one style entry. bind loads the thumbnail with Coil, sets the name, paints
 * the frame in the selection colour or transparent, and puts the model's listener on the whole
 * item. unbind takes the listener off again, so a recycled view keeps no old click target.
 */
package restyle

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/** One style of the restyle list (layout item_restyle_style): thumbnail, name and selection frame. */
class StyleItemModel : EpoxyModel<View>() {
    @JvmField var thumbnailUrl: String = ""
    @JvmField var name: String = ""
    @JvmField var selected: Boolean = false
    @JvmField var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_restyle_style

    override fun bind(view: View) {
        // An empty URL becomes null, so Coil is handed no data at all rather than an empty
        // address.
        view.findViewById<ImageView>(R.id.thumbnail).load(thumbnailUrl.ifEmpty { null })
        view.findViewById<TextView>(R.id.name).text = name
        view.findViewById<View>(R.id.frame).setBackgroundColor(if (selected) SELECTED_COLOR else Color.TRANSPARENT)
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    // Epoxy rebinds a model only when it differs from the one shown, so every drawn field counts.
    override fun equals(other: Any?): Boolean =
        other is StyleItemModel && super.equals(other) && thumbnailUrl == other.thumbnailUrl &&
            name == other.name && selected == other.selected && (clickListener == null) == (other.clickListener == null)

    /**
     * The hash uses only fields that equals also compares and leaves the listener out, so equal
     * models hash alike.
     */
    override fun hashCode(): Int =
        ((super.hashCode() * 31 + thumbnailUrl.hashCode()) * 31 + name.hashCode()) * 31 + selected.hashCode()

    private companion object {
        // The literal is a Long because it exceeds Int range; toInt keeps its low 32 bits, the
        // ARGB int that setBackgroundColor takes.
        const val SELECTED_COLOR = 0xFF2962FF.toInt()
    }
}
