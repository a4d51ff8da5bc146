/*
 * applyRatio moves the face down only for BOTTOM; TOP keeps it against the top edge.
 */
package ixvelio.app.remove.screen.profilephoto

/**
 * Which edge of the frame the profile photo is pinned to when its ratio differs from the frame's.
 */
enum class ImageAlignment {
    BOTTOM,
    TOP
}
