package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.logging.AppLogger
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
    this.billingChannel.send(PickState.ProcessingPickImage)

    try {
        val logData = FeatureFlags.getPresets().let { flags ->
            "Processing gallery bitmap with presets $flags started"
        }
        AppLogger.tag("LogService")
        AppLogger.debug(logData)

        val processor = this.getBitmapHandler()
        val cacheFile = File(this.getBitmapHandler().getTempFilePath())
        // Int.MAX_VALUE as the limit keeps the full image size in the temp file.
        processor.compressToFile(uri, Int.MAX_VALUE, cacheFile, Bitmap.CompressFormat.JPEG, false)

        val handler = this.getBitmapHandler()
        val freeSize = FeatureFlags.getDefaultDimension()
        // On false the error is only logged and ProcessPickRemoveTextDone is still sent.
        if (!ImageProcessor.initProcessBitmap(handler, uri, freeSize, this.getBitmapHandler().getProcessOptions())) {
            val errorMsg = "Cannot init process bitmap for remove text with uri: ${uri.path}"
            AppLogger.error(Throwable(errorMsg))
        }

        this.billingChannel.send(PickState.ProcessPickRemoveTextDone)
    } catch (e: Exception) {
        this.billingChannel.send(PickState.ProcessPickFailed)
    }
}
