/*
 * Shows filter tabs above a horizontal filter list and routes tab changes and item clicks to a
 * FilterListener. setFilterMenu must come first. It builds the tabs, reopens the earlier or
 * default tab and seeds the recent list from the menu's recent tab. Selecting a tab swaps the
 * controller's items and matches thumbnails from uriMap by filter id, and setFilterUris rematches
 * them for the current items. A saved state holds the tab id, filter id and value, and restoring
 * it selects the matching tab and item and writes the value back.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import editor.isNoneFilter
import editor.isRecentTab
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.databinding.ViewEditorFilterMenuBinding
import ixvelio.app.remove.screen.photoeditor.setTabTextStyle

class FilterMenuView(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

  private val binding: ViewEditorFilterMenuBinding =
    ViewEditorFilterMenuBinding.inflate(LayoutInflater.from(context), this)

  private val epoxyController by lazy { FilterMenuEpoxyController() }
  private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
      setTabSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
  }

  private var filterMenu: FilterMenu? = null
  private var filterListener: FilterListener? = null
  /**
   * Starts at tab 1 and is clamped in setFilterMenu to the tabs that exist.
   */
  private var defaultTabIndex: Int = 1
  private val maxRecentFilters: Int = 20
  /**
   * Stays -1 until a tab is selected. currentTab and recordRecentFilter index the tabs with it, so
   * they need a selected tab.
   */
  private var selectedTabIndex = -1
  private val recentFilters = ArrayList<FilterItem>()
  private var uriMap: Map<String, Uri> = emptyMap()

  private val currentTab: FilterTab get() = getTabs()[selectedTabIndex]

  init {
    orientation = VERTICAL
    binding.rvFilter.run {
      setController(epoxyController)
    }
    // Only a change of selection to a non-null filter is recorded as recent, but every click
    // reaches the listener.
    epoxyController.callbacks = { filter, areFiltersChanged ->
      if (filter != null && areFiltersChanged) recordRecentFilter(filter)
      filterListener?.onFilterSelected(filter)
    }
  }

  private fun getTabs() = filterMenu?.tabs.orEmpty()

  private fun setTabSelected(tab: TabLayout.Tab) {
    val selectedIndex = tab.position
    // Selecting the same position again does nothing, so the shown items are not reset.
    val selected = selectedIndex != selectedTabIndex
    if (selected) {
      selectedTabIndex = selectedIndex
      val filters = getTabs()[selectedTabIndex]
      // For the recent tab, the mutable recentFilters list is passed instead of
      // the tab's own filters.
      val filterList = if (filters.isRecentTab()) recentFilters else filters.filters
      setItemsAndResolveUris(filterList)
      filterListener?.onTabSelected(filterList)
    }
  }

  private fun setItemsAndResolveUris(filters: List<FilterItem>) {
    epoxyController.items = filters
    val ids = filters.map { it.id }
    // One entry per item, null where the thumbnail is not rendered yet, so positions stay aligned.
    epoxyController.uris = ids.map { uriMap[it] }
  }

  private fun setFilterState(state: FilterState) {
    val tabs = getTabs()
    val index = tabs.indexOfFirst { it.id == state.filterTabId }.takeIf { it >= 0 } ?: -1
    // Selecting the tab fires setTabSelected, which loads that tab's items before the saved item
    // is chosen.
    binding.rvTab.getTabAt(index)?.select()
    val filterItem = tabs[index].filters.find { it.id == state.filterId }
    filterItem?.let {
      // The saved strength is written into the shared FilterItem before it becomes the selection.
      it.setValue(state.filterValue)
    }
    epoxyController.selectedItem = filterItem
  }

  fun applyFilterState(filterState: FilterState?) {
    if (filterState == null) {
      val tabAt = binding.rvTab.getTabAt(defaultTabIndex)
      tabAt?.select()
      // With no saved state, the default tab opens with its None filter selected.
      epoxyController.selectedItem = getTabs()[defaultTabIndex].filters
        .find { it.isNoneFilter() }
    } else {
      setFilterState(filterState)
    }
  }

  fun getAllFilters(): List<FilterItem> = getTabs()
    .filter { !it.isRecentTab() }
    .flatMap { it.filters }
    .toSet()
    .toList()

  fun getFilter(): FilterItem? = epoxyController.selectedItem

  fun getFilterState(): FilterState? = epoxyController.selectedItem?.run {
    FilterState(
      currentTab.id,
      id,
      value,
    )
  }

  fun setFilterListener(listener: FilterListener) {
    this.filterListener = listener
  }

  fun setFilterMenu(menu: FilterMenu) {
    this.filterMenu = menu

    // Clamped to the last tab index, or 0 when there are no tabs.
    this.defaultTabIndex = Math.min(this.defaultTabIndex, Math.max(getTabs().size - 1, 0))

    val tabs = binding.rvTab
    tabs.removeAllTabs()
    getTabs().forEach { filterTab ->
      val tab = tabs.newTab().setText(filterTab.titleRes)
      setTabTextStyle(tab, 0)
      tabs.addTab(tab)
    }
    // Removing before adding means repeated setFilterMenu calls register the listener only once.
    with(tabs) {
      removeOnTabSelectedListener(tabSelectedListener)
      addOnTabSelectedListener(tabSelectedListener)
    }
    // A tab chosen earlier is kept across menu changes. Otherwise the clamped default opens.
    val tabIndex = if (this.selectedTabIndex >= 0) {
      this.selectedTabIndex
    } else {
      this.defaultTabIndex
    }
    tabs.getTabAt(tabIndex)?.select()
    // The list is refilled in place, so a controller already holding it sees the new menu's recent
    // filters.
    recentFilters.clear()
    getTabs().firstOrNull { it.isRecentTab() }?.let { recentTab -> recentFilters.addAll(recentTab.filters) }
  }

  fun setFilterUris(uris: Map<String, Uri>) {
    this.uriMap = uris
    setItemsAndResolveUris(epoxyController.items)
  }

  private fun recordRecentFilter(item: FilterItem) {
    val currentTab = getTabs()[selectedTabIndex]
    if (currentTab.isRecentTab() || item.isNoneFilter()) return
    val list = recentFilters
    list.remove(item)
    // Example: if 21 entries remain after removing the item, the last one is dropped before the
    // item is inserted, leaving 21.
    if (list.size > maxRecentFilters) {
      list.remove(list.last())
    }
    // Inserting at index 1 keeps the list's first entry in front.
    list.add(1, item)
  }

  /** Sets the applied filter's strength (percent) and hands the filter on to be previewed again. */
  fun setIntensity(value: Float) {
    val filter = getFilter() ?: return
    filter.setValue(value)
    filterListener?.onFilterSelected(filter)
  }

  /** While thumbnails are rendered, every item shows its spinner instead of an old thumbnail. */
  fun setLoading(loading: Boolean) {
    // An empty map gives every item a null uri. Passing false changes nothing, and the next
    // setFilterUris brings the thumbnails back.
    if (loading) setFilterUris(emptyMap())
  }

}
