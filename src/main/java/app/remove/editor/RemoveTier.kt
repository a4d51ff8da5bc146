/*
 * A plain enum with no data, where each constant names a tier.
 */
package app.remove.editor

/** Which remove the editor runs: the free eraser, or the PRO one (Super Erase). */
enum class RemoveTier {
    FREE,
    PRO,
}
