package app.base

import android.net.Uri
import app.coroutine.PreferenceHelper
import timber.log.Timber
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.state.PickState

/**
 * Processes image for restoration feature.
 *
 * Steps:
 * 1. Send ProcessingPickImage state
 * 2. Check premium status and get appropriate dimension
 * 3. Initialize the process bitmap with the image
 * 4. Send ProcessPickRestorationDone state, or ProcessPickFailed on error
 */
suspend fun PremiumViewModel.processRestoration(uri: Uri) {
    this.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        val isPremium = PreferenceHelper.isPremium()
        // Premium users get the larger configured dimension; both branches read the same config
        // object.
        val dimensionValue = if (isPremium) {
            val premiumConfig = FeatureFlags.getRestorationConfig()
            premiumConfig.premiumDimension
        } else {
            val freeConfig = FeatureFlags.getRestorationConfig()
            freeConfig.freeDimension
        }

        val handler = this.getBitmapHandler()
        // Unlike the removal features, no temp file is compressed before initialization.
        if (!ImageProcessor.initProcessBitmap(
                handler,
                uri,
                dimensionValue,
                this.getBitmapHandler().getProcessOptions()
            )
        ) {
            val errorMessage = "Cannot init process bitmap for Restore with uri: ${uri.path}"
            Timber.e(Throwable(errorMessage))
        }
        this.pickStateChannel.send(PickState.ProcessPickRestorationDone)
    } catch (e: Exception) {
        this.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
