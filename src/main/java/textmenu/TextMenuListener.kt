/*
 * One callback, whose only argument is the chosen TextStyleBuilder.
 */
package textmenu

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Told when a text style is tapped in the text menu (the editor adds a caption in that style). */
interface TextMenuListener {
    fun didSelectStyle(style: TextStyleBuilder)
}
