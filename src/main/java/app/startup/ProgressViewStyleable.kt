/*
 * Holds ProgressView's styleable array for code that reads its attributes by index.
 */
package app.startup

import ixvelio.app.remove.R

/**
 * The attributes ProgressView reads by index: 0 track colour, 1 auto-animate, 2 progress, 3 progress colour,
 * 4 corner radius (res/values/attrs.xml declares them in that order).
 */
object ProgressViewStyleable {
    /**
     * Static field for Java callers.
     */
    @JvmField
    val attrs: IntArray = R.styleable.ProgressView
}
