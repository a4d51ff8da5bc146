/*
 * Crops the source to a pixel rectangle for preview, with the same repository call as
 * cropBitmapRegion.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect

internal suspend fun CropViewModel.previewCropBitmap(
    source: Bitmap,
    cropPixel: Rect
) = repository.cropBitmapRegion(source, cropPixel)
