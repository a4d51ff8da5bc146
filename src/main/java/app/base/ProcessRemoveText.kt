package app.base

import android.graphics.Bitmap
import android.net.Uri
import timber.log.Timber
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.state.PickState
import java.io.File

/**
 * Processes image for text removal feature.
 *
 * Steps:
 * 1. Send ProcessingPickImage state
 * 2. Compress image to temp file
 * 3. Initialize the process bitmap for text removal
 * 4. Send ProcessPickRemoveTextDone state, or ProcessPickFailed on error
 */
suspend fun PremiumViewModel.processRemoveText(uri: Uri) {
    // Sent outside the try, so a failure to send here propagates instead of producing
    // ProcessPickFailed.
    this.pickStateChannel.send(PickState.ProcessingPickImage)

    try {
        val logData = FeatureFlags.getRemoveObjectConfig().let { flags ->
            "Processing gallery bitmap with presets $flags started"
        }
        Timber.tag("LogService")
        Timber.d(logData)

        val processor = this.getBitmapHandler()
        val cacheFile = File(this.getBitmapHandler().getTempFilePath())
        // Int.MAX_VALUE as the limit keeps the full image size in the temp file.
        processor.compressToFile(uri, Int.MAX_VALUE, cacheFile, Bitmap.CompressFormat.JPEG, false)

        val handler = this.getBitmapHandler()
        val freeSize = FeatureFlags.getStandardDimension2()
        // On false the error is only logged and ProcessPickRemoveTextDone is still sent.
        if (!ImageProcessor.initProcessBitmap(handler, uri, freeSize, this.getBitmapHandler().getProcessOptions())) {
            val errorMsg = "Cannot init process bitmap for remove text with uri: ${uri.path}"
            Timber.e(Throwable(errorMsg))
        }

        this.pickStateChannel.send(PickState.ProcessPickRemoveTextDone)
    } catch (e: Exception) {
        this.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
