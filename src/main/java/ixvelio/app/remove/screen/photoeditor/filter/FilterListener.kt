package ixvelio.app.remove.screen.photoeditor.filter

/** Told which filters a newly selected tab shows (their thumbnails are then rendered). */
interface FilterListener {
    fun onTabSelected(filters: List<FilterItem>)
}
