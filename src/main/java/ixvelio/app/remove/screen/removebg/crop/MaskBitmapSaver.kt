/*
 * Hands the bitmap to repository.saveDebugBitmap under the name mask_bitmap.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

internal suspend fun CropViewModel.saveMaskBitmap(bitmap: Bitmap) =
    repository.saveDebugBitmap(bitmap, "mask_bitmap")
