/*
 * Two Epoxy models, the large add-photo tile and the colour-picker tile, that build their views in
 * code instead of inflating a layout. Each model holds one click listener, set through a chained
 * builder call before the model is added. bind hands the listener to the view and unbind clears
 * it, so a recycled view keeps no listener from an earlier model.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * The large "add your photo" tile of the photo strip, shown while the user's own photo set is
 * empty: it spans the strip's height and opens the image picker on click.
 */
class PhotoPickerLargeModel : EpoxyModel<AddPhotoItemView>() {
    private var clickListener: View.OnClickListener? = null

    /**
     * This override exists only to return the concrete type, so the call can be chained with
     * onClickListener.
     */
    override fun id(key: CharSequence?): PhotoPickerLargeModel {
        super.id(key)
        return this
    }

    fun onClickListener(listener: View.OnClickListener?): PhotoPickerLargeModel {
        clickListener = listener
        return this
    }

    /**
     * The view comes from buildView, so there is no layout resource to return.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * Each model has a fixed view type of its own, so Epoxy recycles an AddPhotoItemView only into
     * this model and a ColorItemView only into the other.
     */
    override fun getViewType(): Int = VIEW_TYPE

    override fun buildView(parent: ViewGroup): View = AddPhotoItemView(parent.context, null).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bind(view: AddPhotoItemView) {
        // The listener goes both to the view's setClickListener and to the standard
        // setOnClickListener.
        view.setClickListener(clickListener)
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: AddPhotoItemView) {
        view.setClickListener(null)
        view.setOnClickListener(null)
    }

    private companion object {
        const val VIEW_TYPE = 0x7e0b0001
    }
}

/** The colour picker tile at the head of a colour palette: opens the colour picker on click. */
class ColorPickerItemModel : EpoxyModel<ColorItemView>() {
    private var clickListener: View.OnClickListener? = null

    override fun id(key: CharSequence?): ColorPickerItemModel {
        super.id(key)
        return this
    }

    fun onClickListener(listener: View.OnClickListener?): ColorPickerItemModel {
        clickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = VIEW_TYPE

    override fun buildView(parent: ViewGroup): View = ColorItemView(parent.context, null).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ColorItemView) {
        // The tile shows white, the colour the picker starts from.
        view.setColor(PICKER_COLOR)
        view.setClickListener(clickListener)
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: ColorItemView) {
        view.setClickListener(null)
        view.setOnClickListener(null)
    }

    private companion object {
        const val VIEW_TYPE = 0x7e0b0002
        const val PICKER_COLOR = "#FFFFFF"
    }
}
