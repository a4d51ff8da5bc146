/*
 * Plain enum with three values and no behaviour of its own.
 */
package drawing

/**
 * Touch state of the edit pad: NONE between gestures, TOUCH while one finger draws or taps, DRAG
 * once a second finger pans or pinches.
 */
enum class DismissListener {
    NONE,
    TOUCH,
    DRAG,
}
