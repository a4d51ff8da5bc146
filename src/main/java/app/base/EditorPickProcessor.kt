/*
 * Prepares a picked image for the editor and reports progress on the view model's pick-state
 * channel. It sends the processing state first, then either editor-ready or failed.
 */
package app.base

import android.net.Uri
import settings.AppSettings
import app.purchase.FeatureFlags
import app.state.PickState
import ixvelio.app.remove.data.EditorConfig

suspend fun processEditorPick(viewModel: PremiumViewModel, uri: Uri) {
    viewModel.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        // The size limit comes from the config stored under LOCAL_EDITOR. If parsing yields null,
        // the default config is used.
        val config = AppSettings.getInstance().getString(
            "LOCAL_EDITOR"
        ).let {
            FeatureFlags.parseConfig(
                EditorConfig::class.java,
                it
            ) as EditorConfig?
        } ?: EditorConfig.Default
        val size = config.maxBitmapDimension
        // Any exception here, including one from reading or parsing the config, sends
        // ProcessPickFailed instead of the editor state.
        viewModel.getBitmapHandler().loadBitmap(uri, size, viewModel.getBitmapHandler().tempFile())
        viewModel.pickStateChannel.send(PickState.ProcessPickEditor)
    } catch (e: Exception) {
        viewModel.pickStateChannel.send(PickState.ProcessPickFailed)
    }
}
