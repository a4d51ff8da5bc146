/*
 * Prepares a picked image for wire removal on a PremiumViewModel and reports the outcome on
 * pickStateChannel. Consumers first receive ProcessingPickImage, then either
 * ProcessPickRemoveWireDone or ProcessPickFailed. Between them, the image at uri is compressed to
 * JPEG at the handler's temp file path. It is then set up as the process bitmap at the standard
 * dimension.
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
 * Processes image for wire removal feature.
 *
 * Steps:
 * 1. Send ProcessingPickImage state
 * 2. Compress image to temp file
 * 3. Initialize the process bitmap for wire removal
 * 4. Send ProcessPickRemoveWireDone state, or ProcessPickFailed on error
 */
suspend fun PremiumViewModel.processRemoveWire(uri: Uri) {
    // Sent before the try block, so consumers see this state even when a later step throws.
    this.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        val msg = "Processing gallery bitmap with presets ${FeatureFlags.getRemoveObjectConfig()} started"
        Timber.tag("LogService")
        Timber.d(msg)

        val compressor = this.getBitmapHandler()
        val tempFile = File(this.getBitmapHandler().getTempFilePath())
        compressor.compressToFile(
            uri,
            Int.MAX_VALUE,
            tempFile,
            Bitmap.CompressFormat.JPEG,
            false
        )

        val processor = this.getBitmapHandler()
        val dims = FeatureFlags.getStandardDimension2()
        // Failure here is logged as an error but does not change the final state that is sent.
        if (!ImageProcessor.initProcessBitmap(
                processor,
                uri,
                dims,
                this.getBitmapHandler().getProcessOptions()
            )
        ) {
            val warn = "Cannot init process bitmap for remove wire with uri: ${uri.path}"
            Timber.e(Throwable(warn))
        }

        this.pickStateChannel.send(PickState.ProcessPickRemoveWireDone)
    } catch (e: Exception) {
        this.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
