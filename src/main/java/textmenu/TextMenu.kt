package textmenu

/** The text menu's tabs, in display order. */
data class TextMenu(val tabs: List<TextTab>)
