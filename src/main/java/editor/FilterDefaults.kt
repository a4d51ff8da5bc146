/*
 * Shared filter constants and two checks that match by id rather than by instance. So a FilterItem
 * or FilterTab rebuilt with the same id still counts as the none filter or the recent tab.
 */
package editor

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab

/** The "None" filter, placed first in every filter tab so a filter can be turned off anywhere. */
val noneFilter = FilterItem("None", R.string.editor_tool_filter_none, null, 0f)

/**
 * The recent-filters tab, first in the filter menu. It starts with only [noneFilter]; the filter
 * menu keeps the filters picked since then behind it.
 */
val defaultFilterTab = FilterTab(R.string.editor_tool_filter_tab_recent, mutableListOf(noneFilter), "Recent")

/** Whether [this] leaves the photo as it is: the "None" filter, or no filter at all. */
fun FilterItem?.isNoneFilter(): Boolean = this == null || id == noneFilter.id

/**
 * True for any tab whose id equals the recent tab's id.
 */
fun FilterTab.isRecentTab(): Boolean = id == defaultFilterTab.id
