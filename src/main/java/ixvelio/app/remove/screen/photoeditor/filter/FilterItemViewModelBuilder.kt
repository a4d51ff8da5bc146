/*
 * Chainable setters for the filter thumbnail models. Each setter sets its bit in assignedFlags,
 * stores the value on the model and returns the same model, so calls can be chained. The None
 * model's onClick stores only the listener and sets no bit.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.net.Uri
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/*
 * The setters of the generated Epoxy models (FilterItemViewModel_, NoneFilterItemViewModel_):
 * each records its attribute in assignedFlags (bit 0: item, 1: uri, 2: itemSelected,
 * 3: shouldShowSetting, 4: clickListener) and returns the model for chaining.
 */

fun FilterItemViewModel.item(item: FilterItem): FilterItemViewModel {
    assignedFlags.set(0)
    this.item = item
    return this
}

fun FilterItemViewModel.uri(uri: Uri?): FilterItemViewModel {
    assignedFlags.set(1)
    this.uri = uri
    return this
}

fun FilterItemViewModel.itemSelected(itemSelected: Boolean): FilterItemViewModel {
    assignedFlags.set(2)
    this.itemSelected = itemSelected
    return this
}

fun FilterItemViewModel.shouldShowSetting(shouldShowSetting: Boolean): FilterItemViewModel {
    assignedFlags.set(3)
    this.shouldShowSetting = shouldShowSetting
    return this
}

/** A null listener clears the click handler, as the generated setter does. */
fun FilterItemViewModel.onClick(
    listener: OnModelClickListener<FilterItemViewModel, FilterItemView>?
): FilterItemViewModel {
    assignedFlags.set(4)
    // WrappedEpoxyModelClickListener turns the model-level listener into a View.OnClickListener,
    // so on a click the listener is handed the model and its view.
    clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
    return this
}

fun NoneFilterItemViewModel.onClick(
    listener: OnModelClickListener<NoneFilterItemViewModel, NoneFilterItemView>?
): NoneFilterItemViewModel {
    // Same wrapping as above, with no assigned bit recorded.
    clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
    return this
}
