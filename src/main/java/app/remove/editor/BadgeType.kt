/*
 * The two badge states the remove editor's tools choose between.
 */
package app.remove.editor

/** The badge on the remove editor's tools: PRO while Super Erase is on, FREE otherwise. */
enum class BadgeType {
    PRO,
    FREE,
}
