package app.ixvelio.ui

/**
 * How the edit pad takes input: AUTO toggles the objects the scan detected by tapping them, MANUAL
 * draws brush or lasso strokes. The order is that of the tabs of BottomToolsView.
 */
enum class PadMode {
    AUTO,
    MANUAL,
}
