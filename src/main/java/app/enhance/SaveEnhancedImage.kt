package app.enhance

import android.graphics.BitmapFactory
import app.data.model.SaveImageResult
import ixvelio.app.remove.R

/**
 * Saves the enhanced image as shown (faces applied) to the gallery under the app's name and
 * counts the save against the enhance daily limit; null when there is nothing to save.
 */
suspend fun EnhanceViewModel.saveEnhancedImage(): SaveImageResult? {
    val path = uiBitmapResult.value?.takeIf { it.isNotEmpty() } ?: return null
    val bitmap = BitmapFactory.decodeFile(path) ?: return null
    val result = getBitmapHandler().saveBitmapToGallery(bitmap, context.getString(R.string.app_name))
    openPack = result
    selectPlan("enhance_image")
    return result
}
