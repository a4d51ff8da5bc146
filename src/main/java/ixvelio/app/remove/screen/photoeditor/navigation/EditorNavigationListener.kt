/*
 * Callback through which the main bottom bar hands a tapped tool to its host.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

/**
 * The host of the main bottom bar (EditorActivity). The bar's clicks reach the host through its
 * [EditorMainBottomNavigationView.listener]; the host switches tools itself.
 */
interface EditorNavigationListener {
    fun onToolSelected(tool: EditorTool)
}
