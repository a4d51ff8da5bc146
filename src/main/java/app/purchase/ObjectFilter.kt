/*
 * Compares detected objects by the area of their box, the larger first.
 */
package app.purchase

import ixvelio.app.remove.network.model.DetectObjectModel

/** Orders scanned objects by the area of their box, the largest first. */
class ObjectFilter : Comparator<DetectObjectModel> {
    override fun compare(a: DetectObjectModel, b: DetectObjectModel): Int =
        area(b).compareTo(area(a))

    /**
     * A box with fewer than four values counts as zero; [0, 0, 4, 5] gives (4 - 0) * (5 - 0) = 20.
     */
    private fun area(o: DetectObjectModel): Float =
        if (o.box.size < 4) 0f else (o.box[2] - o.box[0]) * (o.box[3] - o.box[1])
}
