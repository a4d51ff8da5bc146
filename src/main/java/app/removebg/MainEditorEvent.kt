package app.removebg

/**
 * One-shot events of the remove-background main editor (for example [ResetState], which puts the
 * mask editor back to the original engine snapshot).
 */
abstract class MainEditorEvent
