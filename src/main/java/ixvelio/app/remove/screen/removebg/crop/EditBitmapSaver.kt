/*
 * Hands the bitmap to repository.saveDebugBitmap under the name edit_bitmap.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

internal suspend fun CropViewModel.saveEditBitmap(bitmap: Bitmap) =
    repository.saveDebugBitmap(bitmap, "edit_bitmap")
