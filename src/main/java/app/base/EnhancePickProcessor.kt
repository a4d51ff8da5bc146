/*
 * Scales a picked image for enhancement to a target size chosen by premium status and image size,
 * and reports progress on the pick-state channel. Sizes come from the enhance config, with
 * fallbacks of 1200 for upload and 3000 for the supported maximum.
 */
package app.base

import android.net.Uri
import app.coroutine.PreferenceHelper
import timber.log.Timber
import app.purchase.FeatureFlags
import app.state.PickState
import kotlin.math.max

suspend fun processEnhancePick(viewModel :PremiumViewModel, uri: Uri) {
    viewModel.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        // Premium users get the premium upload size from the enhance config and others the
        // standard one; a null value falls back to 1200.
        val userTargetSize = if (PreferenceHelper.isPremium()) FeatureFlags.getEnhanceImageConfig()
            .premiumUploadImageSize else FeatureFlags.getEnhanceImageConfig()
            .standardUploadImageSize
        val uploadImageSize = userTargetSize ?: 1200
        val supportedImageSize =
            (if (PreferenceHelper.isPremium()) FeatureFlags.getEnhanceImageConfig().premiumMaxSupportedImageSize else FeatureFlags.getEnhanceImageConfig().standardMaxSupportedImageSize) ?: 3000
        val bitmapHandler = viewModel.getBitmapHandler()
        // If the image size cannot be read, the function returns after only the processing state
        // was sent.
        val size = bitmapHandler.imageSize(uri) ?: return
        // The longer side decides the target. For example, with the defaults, 4000x3000 exceeds
        // 3000, so the target is 3000, while 2000x1500 gives min(2000, 1200) = 1200.
        val originalSize = max(size.first, size.second)
        // Too large images are capped at the supported size, others are limited to the upload size
        val targetSize = if (originalSize > supportedImageSize) {
            supportedImageSize
        } else {
            minOf(originalSize, uploadImageSize)
        }
        // A false result is only logged; the enhance-done state is still sent.
        if (!viewModel.getBitmapHandler().loadBitmap(uri, targetSize, viewModel.getBitmapHandler().tempFile())) {
            Timber.e(
                Throwable("Cannot init process bitmap for enhance with uri: ${uri.path}")
            )
        }
        viewModel.pickStateChannel.send(PickState.ProcessPickEnhanceDone)
    } catch (e: Exception) {
        Timber.tag("LogService")
        Timber.e(e, "Unable to pick photo")
        // Every thrown exception is logged and turned into the failed state.
        viewModel.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
