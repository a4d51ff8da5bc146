/*
 * Prepares a picked image for the anime transform, capped by the anime config's max dimension.
 * Progress goes to the pick-state channel as processing, then anime-done or failed.
 */
package app.base

import android.net.Uri
import timber.log.Timber
import app.purchase.FeatureFlags
import app.state.PickState

suspend fun processGalleryBitmap(viewModel: PremiumViewModel, uri: Uri) {
    viewModel.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        "Processing gallery bitmap with presets ${FeatureFlags.getAnimeTransformConfig()} started".let {
            Timber.tag("LogService")
            Timber.i(it)
        }
        // A non-positive max dimension falls back to 1280. For example, 0 or -1 gives 1280, while
        // 1500.7 truncates to 1500.
        val size = FeatureFlags.getAnimeTransformConfig().maxDimension.toInt().takeIf { it > 0 } ?: 1280
        // A failed preparation is only logged, and the anime-done state is still sent.
        if (!viewModel.getBitmapHandler().prepareBitmap(uri, size, viewModel.getBitmapHandler().tempFile())) {
            Timber.e(
                Throwable("Cannot init process bitmap for Anime with uri: ${uri.path}")
            )
        }
        viewModel.pickStateChannel.send(PickState.ProcessPickAnimeDone)
    } catch (e: Exception) {
        viewModel.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
