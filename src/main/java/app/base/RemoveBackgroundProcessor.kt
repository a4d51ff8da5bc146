/*
 * Loads a picked photo for background removal at a size set by premium status, then saves its URI
 * as the editing photo. Progress goes to the pick-state channel, and the URI is saved only if
 * processing did not throw.
 */
package app.base

import android.net.Uri
import appcontext.AppContextHolder
import app.coroutine.PreferenceHelper
import timber.log.Timber
import app.purchase.FeatureFlags
import app.state.PickState

suspend fun processRemoveBackground(viewModel: PremiumViewModel, uri: Uri){
    viewModel.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        // Premium users get the premium dimension from the remove-background config, and others
        // get the free dimension.
        val max =  if (PreferenceHelper.isPremium()) FeatureFlags.getRemoveBgConfig()
            .premiumDimension else FeatureFlags.getRemoveBgConfig().freeDimension
        if (!viewModel.getBitmapHandler()
                .loadBitmap(uri,max, viewModel.getBitmapHandler().tempFile())
        ) {
            Timber.e(
                Throwable("Cannot init process bitmap for RemoveBg with uri: ${uri.path}")
            )
        }
        viewModel.pickStateChannel.send(PickState.ProcessPickRemoveBackgroundDone)
    }catch (e:Exception){
        viewModel.pickStateChannel.send(PickState.ProcessPickFailed)
        // Returning here keeps a photo that failed to process from being saved as the editing
        // photo URI.
        return
    }

    // Remember the picked photo only after it was processed
    try {
        PreferenceHelper.putString(
            AppContextHolder.get(),
            "EDITING_PHOTO_URI",
            uri.toString()
        )
    }catch (e:Exception){
        // A failure while saving the URI sends the failed state after the done state was already
        // sent.
        viewModel.pickStateChannel.send(PickState.ProcessPickFailed)
    }

}
