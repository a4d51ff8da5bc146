package app.removebg

/**
 * One piece of a brush stroke in image-local coordinates: a line segment ([LineShape]) or a
 * circle stamp ([CircleShape]).
 */
abstract class BrushShape
