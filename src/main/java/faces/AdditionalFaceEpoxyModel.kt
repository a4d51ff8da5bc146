package faces

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R
import java.io.File

/**
 * A tile of the enhance face strip: the whole image (its file, [originalImage]) or one detected
 * face (its crop, [bitmap]), a subtitle, the selection frame, and dimmed when it cannot be picked.
 * The setters return the model, as Epoxy's generated models do.
 */
class AdditionalFaceEpoxyModel : EpoxyModelWithHolder<FaceModelHolder>() {
    var faceId: Int = 0
        private set
    var selectable: Boolean = true
        private set
    private var bitmap: Bitmap? = null
    private var originalImage: String? = null
    private var subtitle: String = ""
    private var selected: Boolean = false
    private var callback: ((AdditionalFaceEpoxyModel, FaceModelHolder, View, Int) -> Unit)? = null

    fun faceId(faceId: Int) = apply { this.faceId = faceId }
    fun bitmap(bitmap: Bitmap?) = apply { this.bitmap = bitmap }
    fun originalImage(path: String?) = apply { this.originalImage = path }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun selected(selected: Boolean) = apply { this.selected = selected }
    fun selectable(selectable: Boolean) = apply { this.selectable = selectable }
    fun callback(callback: (AdditionalFaceEpoxyModel, FaceModelHolder, View, Int) -> Unit) = apply { this.callback = callback }

    override fun getDefaultLayout(): Int = R.layout.item_additional_face

    override fun createNewHolder(parent: android.view.ViewParent): FaceModelHolder = FaceModelHolder()

    override fun bind(holder: FaceModelHolder) {
        val path = originalImage
        if (path != null) holder.image.load(File(path)) else holder.image.setImageBitmap(bitmap)
        holder.subtitle.text = subtitle
        holder.frame.setBackgroundColor(if (selected) SELECTED_COLOR else Color.TRANSPARENT)
        holder.view.alpha = if (selectable) 1f else 0.5f
        holder.view.setOnClickListener { view ->
            val position = (view.parent as? RecyclerView)?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION
            callback?.invoke(this, holder, view, position)
        }
    }

    override fun unbind(holder: FaceModelHolder) {
        holder.view.setOnClickListener(null)
    }

    // Epoxy rebinds a tile only when its model differs from the one shown.
    override fun equals(other: Any?): Boolean =
        other is AdditionalFaceEpoxyModel && super.equals(other) && faceId == other.faceId &&
            selectable == other.selectable && bitmap == other.bitmap && originalImage == other.originalImage &&
            subtitle == other.subtitle && selected == other.selected

    override fun hashCode(): Int =
        (((super.hashCode() * 31 + faceId) * 31 + selectable.hashCode()) * 31 + subtitle.hashCode()) * 31 + selected.hashCode()

    private companion object {
        const val SELECTED_COLOR = 0xFF2962FF.toInt()
    }
}
