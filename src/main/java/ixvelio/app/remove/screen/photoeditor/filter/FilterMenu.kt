package ixvelio.app.remove.screen.photoeditor.filter

/** The filter menu's tabs, in display order. */
data class FilterMenu(val tabs: List<FilterTab>)
