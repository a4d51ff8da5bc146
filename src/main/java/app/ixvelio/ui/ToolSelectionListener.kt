package app.ixvelio.ui

/** Told when the user picks a tool in BottomToolsView. */
fun interface ToolSelectionListener {
    fun onToolSelected(tool: PadMode)
}
