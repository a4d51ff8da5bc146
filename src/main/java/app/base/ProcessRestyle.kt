/*
 * Prepares a picked image for restyling on a PremiumViewModel and wraps the work between
 * ProcessingPickImage and a done or failed state on pickStateChannel. Unlike the removal flows, it
 * skips temp-file compression. It takes the working dimension from a RestyleConfig parsed out of
 * the RESTYLE_IMAGE_CONFIG setting.
 */
package app.base

import android.net.Uri
import app.coroutine.PreferenceHelper
import timber.log.Timber
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import settings.AppSettings
import app.state.PickState
import ixvelio.app.remove.data.RestyleConfig

/**
 * Processes image for restyle feature.
 *
 * Steps:
 * 1. Send ProcessingPickImage state
 * 2. Get dimension from RestyleConfig based on premium status
 * 3. Initialize the process bitmap with the image
 * 4. Send ProcessPickRestyleDone state, or ProcessPickFailed on error
 */
suspend fun PremiumViewModel.processRestyle(uri: Uri) {
    this.pickStateChannel.send(PickState.ProcessingPickImage)

    try {
        val flags = FeatureFlags.getRemoveObjectConfig()
        val logMessage = "Processing gallery bitmap with presets $flags started"
        Timber.tag("LogService")
        Timber.d(logMessage)

        val preferenceHelper = PreferenceHelper.isPremium()
        // Premium users get premiumDimension and others get freeDimension. If the parsed config or
        // the chosen field is null, the elvis below falls back to the standard dimension; for
        // example, a non-premium user with no config gets getStandardDimension2().
        val restyleConfig = if (preferenceHelper) {
            val config = FeatureFlags.parseConfig(RestyleConfig::class.java, AppSettings.getInstance().getString("RESTYLE_IMAGE_CONFIG")) as RestyleConfig?
            config?.premiumDimension
        } else {
            val config = FeatureFlags.parseConfig(RestyleConfig::class.java, AppSettings.getInstance().getString("RESTYLE_IMAGE_CONFIG")) as RestyleConfig?
            config?.freeDimension
        } ?: run {
            FeatureFlags.getStandardDimension2()
        }

        val bitmapHandler = this.getBitmapHandler()
        val prefs = this.getBitmapHandler().getProcessOptions()

        // A false return is only logged, and ProcessPickRestyleDone is still sent afterwards.
        if (!ImageProcessor.initProcessBitmap(bitmapHandler, uri, restyleConfig, prefs)) {
            val errorMessage = "Cannot init process bitmap for restyle with uri: ${uri.path}"
            Timber.e(Throwable(errorMessage))
        }

        this.pickStateChannel.send(PickState.ProcessPickRestyleDone)
    } catch (e: Exception) {
        this.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
