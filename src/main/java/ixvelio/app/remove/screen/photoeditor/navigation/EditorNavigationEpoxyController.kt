/*
 * Builds one navigation model per tool, keyed by the tool's id, and marks the tool equal to
 * selectedItem as selected. Changing items, selectedItem or callbacks schedules a rebuild.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class EditorNavigationEpoxyController : EpoxyController() {
    var items: List<EditorTool> by Delegates.observable<List<EditorTool>>(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedItem: EditorTool? by Delegates.observable<EditorTool?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((EditorTool) -> Unit)? by Delegates.observable<((EditorTool) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { tool ->
            val model = NavigationItemModel()
            model.id(tool.id)
            model.item(tool)
                .itemSelected(tool == selectedItem)
                .clickListener { _ ->
                    if (selectedItem == tool) return@clickListener

                    callbacks?.invoke(tool)

                }
            add(model)
        }
    }
}
