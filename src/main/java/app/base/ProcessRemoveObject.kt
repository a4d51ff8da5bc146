/*
 * Runs the object-removal pick pipeline on a PremiumViewModel and reports progress through
 * pickStateChannel: a processing state comes first, then a done or failed state. The picked image
 * is compressed as JPEG into the bitmap handler's temp file. ImageProcessor.initProcessBitmap then
 * prepares it at FeatureFlags' standard dimension with the handler's process options.
 */
package app.base

import android.graphics.Bitmap
import android.net.Uri
import timber.log.Timber
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.state.PickState
import java.io.File

/**
 * Processes image for object removal feature.
 *
 * Steps:
 * 1. Send ProcessingPickImage state
 * 2. Compress image to temp file
 * 3. Initialize the process bitmap for object removal
 * 4. Send ProcessPickObjectRemovalDone state, or ProcessPickFailed on error
 */
suspend fun PremiumViewModel.processRemoveObject(uri: Uri) {
    this.pickStateChannel.send(PickState.ProcessingPickImage)

    // An exception from logging, compression or initialization is turned into ProcessPickFailed
    // and is not rethrown.
    try {
        val flags = FeatureFlags.getRemoveObjectConfig()

        val message = "Processing gallery bitmap with presets $flags started"
        Timber.tag("LogService")
        Timber.d(message)

        val processor = this.getBitmapHandler()
        val tempFile = File(this.getBitmapHandler().getTempFilePath())
        processor.compressToFile(
            uri,
            Int.MAX_VALUE,
            tempFile,
            Bitmap.CompressFormat.JPEG,
            false
        )

        val bitmapHandler = this.getBitmapHandler()
        val freeDim = FeatureFlags.getStandardDimension2()

        // A false result is only logged, and the flow still goes on to send
        // ProcessPickObjectRemovalDone.
        if (!ImageProcessor.initProcessBitmap(
                bitmapHandler,
                uri,
                freeDim,
                this.getBitmapHandler().getProcessOptions()
            )
        ) {
            val errorMessage = "Cannot init process bitmap for remove object with uri: ${uri.path}"
            Timber.e(Throwable(errorMessage))
        }

        this.pickStateChannel.send(PickState.ProcessPickObjectRemovalDone)
    } catch (e: Exception) {
        this.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
