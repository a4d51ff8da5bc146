/*
 * Forwards every tool-tab selection to the activity without looking at which tool was picked:
 * onToolChanged runs first, then refreshUi.
 */
package removeobject

import app.ixvelio.ui.PadMode
import app.ixvelio.ui.ToolSelectionListener
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** The remove editor's listener on its tool tabs: the activity switches between Auto AI and manual. */
class RemoveObjectToolListener(@JvmField val activity: RemoveObjectActivity) : ToolSelectionListener {
    override fun onToolSelected(tool: PadMode) {
        activity.onToolChanged()
        activity.refreshUi()
    }
}
