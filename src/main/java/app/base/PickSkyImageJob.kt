/*
 * Prepares a picked image for the sky tool in two resized passes and reports progress on
 * `pickStateChannel`. It sends `ProcessingPickImage` first, then either `ProcessPickSkyWizardDone`
 * or, on any exception, `ProcessPickFailed`.
 */
package app.base

import android.net.Uri
import app.coroutine.PreferenceHelper
import app.purchase.FeatureFlags
import java.io.File
import timber.log.Timber
import app.state.PickState

internal suspend fun PremiumViewModel.processSkyImage(
    bitmapUri: Uri,
) {
    // Sent before the try block, so the processing state is emitted even if configuration reading
    // fails.
    pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        val minWidth = if (PreferenceHelper.isPremium()) {
            FeatureFlags.getSkyWizardConfig().premiumDimension
        } else {
            FeatureFlags.getSkyWizardConfig().freeDimension
        }
        // A false result here is only logged; the mask pass and the done state still follow.
        if (!getBitmapHandler().prepareBitmap(
                bitmapUri,
                minWidth,
                getBitmapHandler().inputImageFile()
            )
        ) {
            Timber.e(
                Throwable("Cannot init process bitmap for Sky with uri: ${bitmapUri.path}")
            )
        }

        // Second pass writes the mask-sized copy of the input image
        getBitmapHandler().prepareBitmap(
            bitmapUri,
            FeatureFlags.getSkyWizardConfig().maskDimension ?: minWidth,
            File(getBitmapHandler().cacheDirPath() + "be_input_image_temp.jpg")
        )
        // Sent whatever the first pass returned. Only a thrown exception leads to the failed
        // state.
        pickStateChannel.send(PickState.ProcessPickSkyWizardDone)
    } catch (e: Exception) {
        pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
