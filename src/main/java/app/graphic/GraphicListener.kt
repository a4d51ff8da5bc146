/*
 * Receives the full list of graphic ids after each add or remove, not just the change.
 */
package app.graphic

/** Told whenever a graphic is added to or removed from the editor canvas. */
interface GraphicListener {
    fun onGraphicsUpdate(update: GraphicsUpdate)
}
