/*
 * Builds the filter strip's list models from the items, the thumbnail uris and the selected item,
 * and rebuilds whenever any of these or the callback is reassigned. None filters get their own
 * model. Every other item shows its thumbnail by position and its selection state, and it shows
 * its setting when it is selected and toggled on. Clicks go through onItemClick, which toggles the
 * setting first and then reports the filter to callbacks with whether the selection changed.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.net.Uri
import com.airbnb.epoxy.EpoxyController
import editor.isNoneFilter
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpEpoxyModel
import kotlin.properties.Delegates

class FilterMenuEpoxyController : EpoxyController() {

  /**
   * Every assignment to these properties requests a model rebuild.
   */
  var items by Delegates.observable<List<FilterItem>>(emptyList()) { _, _, _ -> requestModelBuild() }
  var uris: List<Uri?>? by Delegates.observable<List<Uri?>?>(null) { _, _, _ -> requestModelBuild() }
  var selectedItem: FilterItem? by Delegates.observable<FilterItem?>(null) { _, _, _ -> requestModelBuild() }
  var callbacks: ((filter: FilterItem?, areFiltersChanged: Boolean) -> Unit)? by Delegates.observable<((filter: FilterItem?, areFiltersChanged: Boolean) -> Unit)?>(
    null
  ) { _, _, _ -> requestModelBuild() }

  override fun buildModels() {
    items.forEachIndexed { index, item ->
      if (item.isNoneFilter()) {
        filterNoneView(item)
      } else {
        filterView(item, index)
      }
      // Create a gap after every item except the last one
      if (index < items.size - 1) {
        add(
          Space8dpEpoxyModel()
            .id("space_${item.id}")
        )
      }
    }
  }

  private fun filterNoneView(
    item: FilterItem,
  ) {
    NoneFilterItemViewModel()
      .apply { id(item.id) }
      .onClick { _, _, _, _ -> onItemClick(item) }
      .also { add(it) }
  }

  private fun filterView(item: FilterItem, position: Int) {
    val isSelect = item == selectedItem
    // A second tap on the selected item flips toggled, which hides or shows the setting.
    val showSetting = isSelect && item.settingValue != null && item.toggled
    FilterItemViewModel()
      .apply { id(item.id) }
      .item(item)
      .uri(getUri(position))
      .itemSelected(isSelect)
      .shouldShowSetting(showSetting)
      .onClick { _, _, _, _ -> onItemClick(item) }
      .also { add(it) }
  }

  private fun getUri(position: Int): Uri? {
    val size = uris?.size ?: 0
    // Uris match items by position. A null or shorter list gives null: with 3 uris, position 5
    // gets null.
    return if (position >= size) null else uris?.get(position)
  }

  private fun onItemClick(item: FilterItem) {
    // Tapping the already selected item that is the None filter does nothing, and no callback
    // fires.
    if (item == selectedItem && item.isNoneFilter()) {
      return
    }
    // This runs before selectedItem is reassigned because it compares against the previous
    // selection.
    toggleSetting(item)
    // Example: tapping a new item reports true. Tapping the selected item again reports false and
    // only flips its setting.
    val selected = (item != selectedItem)
    selectedItem = item
    callbacks?.invoke(item, selected)
  }

  private fun toggleSetting(item: FilterItem) {
    if (selectedItem == item) {
      if (item.settingValue != null) {
        item.toggled = !item.toggled
      }
    } else {
      // A newly selected item always starts toggled on, so the first tap on a filter with a
      // setting shows that setting.
      item.toggled = true
    }
  }

  companion object {
    /** A click on the "none" item: selects [filter] as onItemClick does. */
    @JvmStatic
    fun onNoneViewClick(controller: FilterMenuEpoxyController, filter: FilterItem, model: NoneFilterItemViewModel?, view: NoneFilterItemView?, clickedView: android.view.View?, position: Int) {
      controller.onItemClick(filter)
    }

    /** A click on a filter item: selects [filter] (or toggles its setting) as onItemClick does. */
    @JvmStatic
    fun onFilterViewClick(controller: FilterMenuEpoxyController, filter: FilterItem, model: FilterItemViewModel?, view: FilterItemView?, clickedView: android.view.View?, position: Int) {
      controller.onItemClick(filter)
    }
  }
}
