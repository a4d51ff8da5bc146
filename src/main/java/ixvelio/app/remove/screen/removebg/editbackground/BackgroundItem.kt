/*
 * Common base for the background groups, each of which has an optional name.
 */
package ixvelio.app.remove.screen.removebg.editbackground

/**
 * One group of backgrounds offered on the edit-background screen: a colour palette
 * ([ColorPalette]) or a set of photos ([PhotoItem]).
 */
abstract class BackgroundItem {
    abstract val name: String?
}
