/*
 * Builds and binds one adjust-menu cell for Epoxy without an XML layout: buildView creates the
 * views and bind fills them from the AdjustItem. Selection is fixed when the model is constructed,
 * so a change of selection needs a new model.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/** One adjust control: its icon above its title, blue while selected. */
class AdjustItemModel(
    private val item: AdjustItem,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : EpoxyModel<LinearLayout>() {

    /**
     * No layout resource is used; returning 0 works only because buildView creates the view
     * itself.
     */
    override fun getDefaultLayout(): Int = 0

    /**
     * Sizes are converted from dp with the display density: at a density of 2, the icon is 64 px
     * square and the padding is 16 px.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(ImageView(context), LinearLayout.LayoutParams((32 * density).toInt(), (32 * density).toInt()))
            addView(TextView(context).apply { textSize = 11f; gravity = Gravity.CENTER })
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Child 0 must be the ImageView and child 1 the TextView, the order in which buildView adds
     * them.
     */
    override fun bind(view: LinearLayout) {
        val color = ContextCompat.getColor(view.context, if (selected) R.color.blue_500 else R.color.ink_500)
        (view.getChildAt(0) as ImageView).apply {
            setImageResource(item.iconRes)
            setColorFilter(color)
        }
        (view.getChildAt(1) as TextView).apply {
            setText(item.titleRes)
            setTextColor(color)
        }
        view.isSelected = selected
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: LinearLayout) {
        view.setOnClickListener(null)
    }

    /**
     * onClick is not compared, so models that differ only in their click lambda count as equal;
     * item is compared with AdjustItem's equality, which is identity since that class declares no
     * equals.
     */
    override fun equals(other: Any?): Boolean =
        other is AdjustItemModel && super.equals(other) && other.item == item && other.selected == selected

    override fun hashCode(): Int = (super.hashCode() * 31 + item.hashCode()) * 31 + selected.hashCode()
}
