/*
 * Builds sticker cells for Epoxy. The DSL creates a model, applies the caller's block and adds the
 * model to the collector. The setters record their assignment bits and return the model.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/*
 * The generated Epoxy builder of StickerItemEpoxyModel (StickerItemViewModel_): the
 * stickerItemView { } DSL and the setters, each recording its attribute in assignedAttributes
 * (bit 0: item, 1: clickListener).
 */

inline fun ModelCollector.stickerItemView(modelInitializer: StickerItemEpoxyModel.() -> Unit) {
    // Everything in the block runs before add, so the model is complete when it reaches the
    // collector.
    add(StickerItemEpoxyModel().apply(modelInitializer))
}

fun StickerItemEpoxyModel.item(item: StickerItem): StickerItemEpoxyModel {
    assignedAttributes.set(0)
    this.item = item
    return this
}

fun StickerItemEpoxyModel.clickListener(
    listener: OnModelClickListener<StickerItemEpoxyModel, StickerItemView>?
): StickerItemEpoxyModel {
    assignedAttributes.set(1)
    // A null listener clears the handler. Otherwise the wrapper passes the model and view to the
    // listener.
    clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
    return this
}
