/*
 * The filter menu's host learns which filters a tab shows and which filter is applied.
 */
package ixvelio.app.remove.screen.photoeditor.filter

/**
 * Told which filters a newly selected tab shows (their thumbnails are then rendered), and which
 * filter is now applied, with its strength (null: none).
 */
interface FilterListener {
    fun onTabSelected(filters: List<FilterItem>)

    fun onFilterSelected(filter: FilterItem?)
}
