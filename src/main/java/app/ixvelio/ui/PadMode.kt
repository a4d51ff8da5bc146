package app.ixvelio.ui

/**
 * How the edit pad takes input: MANUAL draws brush or lasso strokes, AUTO toggles the objects the
 * scan detected by tapping them.
 */
enum class PadMode {
    MANUAL,
    AUTO,
}
