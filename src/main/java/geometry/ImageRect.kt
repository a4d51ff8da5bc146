package geometry

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/**
 * The rect an image view's drawable covers once drawn with [matrix] (its image matrix), in the
 * coordinates of the view's parent: the drawable bounds mapped through the matrix, moved by the
 * view's padding and position. With no drawable the rect is empty.
 */
fun getDisplayedImageRect(imageView: ImageView, matrix: Matrix): RectF {
    val drawable = imageView.drawable ?: return RectF()
    val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    if (rect.isEmpty) {
        rect.set(drawable.bounds)
    }
    matrix.mapRect(rect)
    rect.offset(
        (imageView.left + imageView.paddingLeft).toFloat(),
        (imageView.top + imageView.paddingTop).toFloat(),
    )
    return rect
}
