/*
 * Keeps the item view in an Epoxy holder so its child views can be looked up after bindView has
 * run.
 */
package app.coroutine

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * An Epoxy holder that keeps the item view it is bound to; [ViewIdProperty] looks the item's child
 * views up in it when they are first read.
 */
abstract class ViewHolder : EpoxyHolder() {
    /**
     * Because this is lateinit, reading it before bindView throws.
     */
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }
}
