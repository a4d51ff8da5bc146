/*
 * Holds the data for one ratio chip in an Epoxy list and binds it onto a ProfilePhotoRatioItemView
 * that is built in code. Each setter records the change through onMutation and returns the model,
 * so calls can be chained. bind pushes the ratio, the selection and a wrapped click listener to
 * the view, and unbind detaches the listeners again. ratio must be set before the model is bound.
 */
package ixvelio.app.remove.screen.profilephoto

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

/**
 * Epoxy model of one frame-ratio chip ([ProfilePhotoRatioItemView]) on the profile photo screen:
 * shows the ratio as "width:height", marks the selected one and reports clicks with the model.
 */
class RatioEpoxyModel_ : EpoxyModel<ProfilePhotoRatioItemView>() {
    private var selected = false
    private var ratio: ProfilePhotoRatio? = null
    private var onItemClick: OnModelClickListener<RatioEpoxyModel_, ProfilePhotoRatioItemView>? = null

    override fun id(id: CharSequence?): RatioEpoxyModel_ = apply { super.id(id) }

    fun isSelected(selected: Boolean): RatioEpoxyModel_ = apply {
        // onMutation runs before the write so that Epoxy's own check catches a change to a model
        // that is already added to a controller.
        onMutation()
        this.selected = selected
    }

    fun ratio(ratio: ProfilePhotoRatio): RatioEpoxyModel_ = apply {
        onMutation()
        this.ratio = ratio
    }

    fun onItemClick(listener: OnModelClickListener<RatioEpoxyModel_, ProfilePhotoRatioItemView>?): RatioEpoxyModel_ =
        apply {
            onMutation()
            this.onItemClick = listener
        }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** 0: Epoxy gives the view class its own view type (there is no layout to key it). */
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): ProfilePhotoRatioItemView =
        ProfilePhotoRatioItemView(parent.context).apply {
            // The width follows the text and the height fills the row, so every chip in a
            // horizontal list takes the row's height.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    override fun bind(view: ProfilePhotoRatioItemView) {
        // Binding fails with an IllegalStateException that names the field when ratio was never
        // set.
        val ratio = checkNotNull(ratio) { "A value is required for ratio" }
        view.setItem(ratio)
        view.setItemSelected(selected)
        // A ratio with width 4 and height 5 shows as 4:5.
        view.text = "${ratio.width}:${ratio.height}"
        view.isSelected = selected
        // The wrapper hands a click to onItemClick together with this model and its view. With no
        // listener, both view slots are set to null.
        val listener = onItemClick?.let { WrappedEpoxyModelClickListener(it) }
        view.setClickListener(listener)
        view.setOnClickListener(listener)
    }

    override fun unbind(view: ProfilePhotoRatioItemView) {
        view.setClickListener(null)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatioEpoxyModel_ || !super.equals(other)) return false
        // Listeners count only as present or absent, as in generated models.
        return selected == other.selected && ratio == other.ratio &&
            (onItemClick == null) == (other.onItemClick == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (ratio?.hashCode() ?: 0)
        // This matches equals: the listener adds only 1 or 0, so two models that differ only in
        // which listener they hold get the same hash.
        return 31 * result + (if (onItemClick != null) 1 else 0)
    }
}
