/*
 * The order of the constants matters: selectBrushMode maps tab position 0 to ERASE and 1 to
 * RESTORE.
 */
package app.removebg

/**
 * What a brush stroke does to the cut-out mask: ERASE clears mask pixels, RESTORE paints them back.
 */
enum class BrushMode {
    ERASE,
    RESTORE
}
