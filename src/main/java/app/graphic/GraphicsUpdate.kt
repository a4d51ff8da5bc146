package app.graphic

/** The view ids of every graphic now on the canvas, in drawing order. */
data class GraphicsUpdate(val graphicIds: List<Int>)
