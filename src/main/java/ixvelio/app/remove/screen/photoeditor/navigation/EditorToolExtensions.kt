package ixvelio.app.remove.screen.photoeditor.navigation

/** Crop works on its own image view and bottom bar, and is applied or closed from there. */
fun EditorTool?.isCropTool(): Boolean = this == EditorTool.CROP

/** Stickers and text place movable graphics over the photo (EditorGraphicView). */
fun EditorTool?.isGraphicTool(): Boolean = this == EditorTool.STICKERS || this == EditorTool.TEXT

/**
 * A tool the main bar never highlights: crop replaces the main bar with its own navigation, so
 * the highlight stays on the tool that was selected before.
 */
fun EditorTool?.isNonSelectable(): Boolean = isCropTool()
