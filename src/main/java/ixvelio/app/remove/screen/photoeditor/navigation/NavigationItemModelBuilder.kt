/*
 * Chainable setters for the bottom bar's tool cells. Each setter records its attribute bit, stores
 * the value on the model and returns the model, so calls can be chained.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.view.View

/*
 * The setters of the generated Epoxy model (EditorNavigationItemViewModel_): each records the
 * attribute in assignedAttributes (bit 0: item, 1: itemSelected, 2: clickListener) and returns
 * the model for chaining.
 */

fun NavigationItemModel.item(item: EditorTool): NavigationItemModel {
    assignedAttributes.set(0)
    this.item = item
    return this
}

fun NavigationItemModel.itemSelected(itemSelected: Boolean): NavigationItemModel {
    assignedAttributes.set(1)
    this.itemSelected = itemSelected
    return this
}

/**
 * A null argument stores null and still records bit 2 as assigned.
 */
fun NavigationItemModel.clickListener(clickListener: View.OnClickListener?): NavigationItemModel {
    assignedAttributes.set(2)
    this.clickListener = clickListener
    return this
}
