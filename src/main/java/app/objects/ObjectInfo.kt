package app.objects

/**
 * Transform of a layer on the change-background canvas: rotation in degrees, uniform scale,
 * translation (x, y) and the size of the canvas the translation was measured on, so it can be
 * mapped onto a bitmap of another size.
 */
data class ObjectInfo(
    val rotation: Float,
    val scale: Float,
    val x: Float,
    val y: Float,
    val canvasWidth: Float,
    val canvasHeight: Float,
)
