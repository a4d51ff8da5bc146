/*
 * Crops a bitmap to a pixel rectangle through the view model's repository.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect

internal suspend fun CropViewModel.cropBitmapRegion(
    source: Bitmap,
    cropPixel: Rect
) = repository.cropBitmapRegion(source, cropPixel)
