package app.enhance

/**
 * Which faces the enhance screen edits: all detected faces ([NoFace], no single face picked) or
 * the one face with an id ([Face]).
 */
abstract class FaceSelection
