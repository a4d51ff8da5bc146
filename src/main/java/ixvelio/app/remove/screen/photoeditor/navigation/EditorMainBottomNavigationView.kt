/*
 * A horizontal Epoxy list of editor tools. The tool list and current selection go to an
 * EditorNavigationEpoxyController, and taps from that controller are passed on to the external
 * listener.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.screen.photoeditor.navigation.isNonSelectable

class EditorMainBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {
    private val menuController by lazy { EditorNavigationEpoxyController() }
    var listener: EditorNavigationListener? = null

    init {
        setController(menuController)
        // The lambda reads listener at tap time, so listener may be assigned after construction.
        menuController.callbacks = { tool -> listener?.onToolSelected(tool) }
    }

    var tool: EditorTool? = null
        set(value) {
            // When isNonSelectable() is true, the stored tool and the highlighted item both stay
            // unchanged.
            if (value?.isNonSelectable() == true) return
            field = value
            menuController.selectedItem = value
        }

    fun setTools(items: List<EditorTool>) {
        menuController.items = items
    }
}
