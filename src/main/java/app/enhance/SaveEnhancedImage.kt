/*
 * Adds a save step to the enhance view model: decode the shown image's path, write it to the
 * gallery, then record the result.
 */
package app.enhance

import android.graphics.BitmapFactory
import app.data.model.SaveImageResult
import ixvelio.app.remove.R
import state.EnhanceStatus

/**
 * Saves the enhanced image as shown (faces applied) to the gallery under the app's name and
 * counts the save against the enhance daily limit; null when there is nothing to save. The screen
 * is told SAVING, then SAVED or SAVE_FAILED.
 */
suspend fun EnhanceViewModel.saveEnhancedImage(): SaveImageResult? {
    status.send(EnhanceStatus.SAVING)
    // A missing or empty path, or a file that fails to decode, gives a null bitmap and ends in
    // SAVE_FAILED.
    val bitmap = uiBitmapResult.value?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(it) }
    val result = bitmap?.let { getBitmapHandler().saveBitmapToGallery(it, context.getString(R.string.app_name)) }
    if (result == null) {
        status.send(EnhanceStatus.SAVE_FAILED)
        return null
    }
    openPack = result
    // Called only after the gallery save succeeded, so a failed save never reaches selectPlan.
    selectPlan("enhance_image")
    status.send(EnhanceStatus.SAVED)
    return result
}
