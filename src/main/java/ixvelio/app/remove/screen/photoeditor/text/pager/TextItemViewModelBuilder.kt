/*
 * Extension setters that fill a TextItemViewModel in place while a list is built; each marks its
 * attribute as given before storing it and returns the same model, so calls can be chained in any
 * order.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/*
 * The setters of the generated Epoxy model TextItemViewModel_: each records its attribute in
 * assignedFlags (bit 0: item, 1: clickListener) and returns the model for chaining.
 */

fun TextItemViewModel.item(item: TextStyleBuilder): TextItemViewModel {
    assignedFlags.set(0)
    item_TextStyleBuilder = item
    return this
}

fun TextItemViewModel.clickListener(
    listener: OnModelClickListener<TextItemViewModel, TextItemView>?
): TextItemViewModel {
    assignedFlags.set(1)
    // A null listener clears the click handler. A non-null one is wrapped, so a click reaches it
    // with the model, its view and the adapter position.
    clickListener_OnClickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
    return this
}
