/*
 * Shows the detected objects as a list of thumbnails whose views are built in code: each cell is a
 * square frame around an image, and the frame's background becomes a rounded blue ring when the
 * object is selected. The visible list is recomputed from items minus removedIds on every call, so
 * the positions used by the count, the bind and the click all index that filtered list, not items.
 * Selection is kept in two places that both updateSelection and a tap keep in step: the model's
 * isSelected flag drives the ring, and selectedIds holds the mask ids. After changing items or
 * removedIds directly, the caller must notify the adapter itself.
 */
package adapters

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Base64
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * The detected objects of the auto-AI panel, one thumbnail each (the photo cut to the object's
 * box). Objects whose mask id is in [removedIds] are left out; a tap flips the object's selection,
 * kept both on the model and in [selectedIds], and is reported through [onItemClick].
 */
class ObjectListAdapter : RecyclerView.Adapter<ObjectListAdapter.ObjectViewHolder>() {

    /**
     * Every object in detection order, removed ones included; the caller fills it.
     */
    @JvmField
    val items = ArrayList<DetectObjectModel>()

    /**
     * Mask ids to hide; a hidden item stays in items but takes no position while its id is here.
     */
    @JvmField
    val removedIds = LinkedHashSet<String>()

    /**
     * Mask ids of the selected objects; as a set, selecting an id twice still leaves one entry.
     */
    @JvmField
    val selectedIds = LinkedHashSet<String>()

    /** Called after a tap with the item's position, the item and its new selection. */
    var onItemClick: ((Int, DetectObjectModel, Boolean) -> Unit)? = null

    /** The items shown: every item not removed yet. */
    fun currentItems(): List<DetectObjectModel> =
        items.filter { !removedIds.contains(it.requiredMaskId) }

    /** Selects or deselects the objects with the given mask ids. */
    fun updateSelection(requiredMaskIds: Set<String>, value: Boolean) {
        // Every item whose id is given gets the flag, removed ones too, so a hidden object that
        // comes back shows the right ring.
        items.forEach {
            if (requiredMaskIds.contains(it.requiredMaskId)) {
                it.isSelected = value
            }
        }
        // The ids are added or removed as given, even ids that belong to no item.
        if (value) {
            selectedIds.addAll(requiredMaskIds)
        } else {
            selectedIds.removeAll(requiredMaskIds)
        }
        // The whole list is redrawn, because the changed items can sit at any position of the
        // filtered list.
        notifyDataSetChanged()
    }

    /**
     * The filtered size: with 5 items and the ids of 2 of them removed, 3 cells are shown.
     */
    override fun getItemCount(): Int = currentItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectViewHolder {
        val density = parent.resources.displayMetrics.density
        // Sizes come from dp; at density 2.0 a cell is 112 px square, with a 16 px end margin and
        // 4 px of padding.
        val size = (56 * density).toInt()
        val frame = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply {
                marginEnd = (8 * density).toInt()
            }
            val pad = (2 * density).toInt()
            // The padding leaves a ring around the image where the frame's background, the
            // selection color, shows through.
            setPadding(pad, pad, pad, pad)
        }
        val image = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(Color.DKGRAY)
        }
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return ObjectViewHolder(frame, image)
    }

    override fun onBindViewHolder(holder: ObjectViewHolder, position: Int) {
        // The position indexes the filtered list, as getItemCount does.
        val item = currentItems()[position]
        // A missing or undecodable thumbnail gives null, which clears the image and leaves only
        // the dark gray background; runCatching turns bad base64 into null instead of an
        // exception.
        holder.image.setImageBitmap(
            item.maskImageBase64?.let { thumbnail ->
                runCatching {
                    // Anything up to the base64 marker, such as a data URI header, is dropped; a
                    // string without the marker is decoded whole, because substringAfter returns
                    // the full string when the delimiter is missing.
                    val bytes = Base64.decode(thumbnail.substringAfter("base64,"), Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }.getOrNull()
            },
        )
        // A new drawable on each bind, with corners of 8 dp converted to px.
        holder.frame.background = GradientDrawable().apply {
            cornerRadius = 8 * holder.frame.resources.displayMetrics.density
            setColor(if (item.isSelected) Color.rgb(41, 98, 255) else Color.TRANSPARENT)
        }
        holder.frame.setOnClickListener {
            // The position is read at tap time rather than taken from the bind, because the list
            // may have shifted since; NO_POSITION means the holder no longer has a place in the
            // data.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val model = currentItems()[index]
            model.isSelected = !model.isSelected
            if (model.isSelected) {
                selectedIds.add(model.requiredMaskId)
            } else {
                selectedIds.remove(model.requiredMaskId)
            }
            // Only the tapped cell is redrawn; the callback gets its position in the filtered
            // list.
            notifyItemChanged(index)
            onItemClick?.invoke(index, model, model.isSelected)
        }
    }

    /**
     * The holder keeps both views, so a bind needs no view lookups.
     */
    class ObjectViewHolder(
        val frame: FrameLayout,
        val image: ImageView,
    ) : RecyclerView.ViewHolder(frame)
}
