/*
 * Lets a graphic ask the canvas that holds it to remove it, as the close button does.
 */
package app.graphic

/** The canvas that holds [EditorGraphic]s; a graphic asks it to remove itself. */
interface GraphicHost {
    fun removeGraphic(graphic: EditorGraphic)
}
