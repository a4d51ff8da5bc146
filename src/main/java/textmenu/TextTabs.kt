/*
 * The default tab is built once, on first use of the object. It holds a single TextStyleBuilder
 * built from "text_default", under the id "Recent".
 */
package textmenu

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

object TextTabs {
    /**
     * The recent-styles tab, first in the text menu. It starts with the plain default style; the
     * menu puts each style picked since in front of it.
     */
    val defaultTab = TextTab(R.string.editor_tool_text_tab_title_recent, listOf(TextStyleBuilder("text_default")), "Recent")
}
