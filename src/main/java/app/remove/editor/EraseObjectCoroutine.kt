package app.remove.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.network.NetworkRequests
import app.purchase.ConfigProvider
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.MaskObject
import java.io.File

internal suspend fun eraseObject(
    viewModel: RemoveObjectViewModel,
    bitmap: Bitmap?,
    maskId: List<String>,
    shouldIncludeSelectedOids: Boolean,
    shouldIncludeRemovedOids: Boolean
) {
    // With the check failing, error 1600 is reported and no request is made.
    if (!isNetworkAvailable(viewModel.context)) {
        viewModel.emitError(1600, null)
    } else {
        val uiState = viewModel.uiStateFlow
        // The latest history entry's session wins; before any erase the scan session is used.
        val sessionIdLocal = viewModel.getSessionId()
        val model = EraseObjectModel(invokeSd = shouldIncludeSelectedOids)
        // The request carries either the session or the photo itself, never both.
        if (sessionIdLocal.isNotEmpty()) {
            model.setSessionId(sessionIdLocal)
        } else {
            model.setOriginalPreviewImage(viewModel.repository.imageProcessor.inputImageFile())
        }
        // An empty string is sent while no result session has been recorded yet.
        model.setOriginalSessionId(viewModel.lastResultSession ?: "")
        // A brush erase sends the drawn mask; an Auto AI erase sends the selected objects' masks.
        if (bitmap != null) {
            model.setMaskBrush(writeMask(viewModel, bitmap))
        }
        @Suppress("UNCHECKED_CAST")
        val objects = (uiState.value.detectedObjects as List<DetectObjectModel>?).orEmpty()
        val selectedMasks = objects
            .filter { it.requiredMaskId in maskId && it.mask != null }
            .map { MaskObject(it.box.map { v -> v.toInt() }, it.mask!!) }
        if (selectedMasks.isNotEmpty()) {
            model.setMaskObjects(selectedMasks)
        }
        // Erasing the scanned text or wires sends that scan's mask.
        if (ConfigProvider.TEXT_MASK_ID in maskId) {
            uiState.value.textMask?.let { model.setMaskText(writeMask(viewModel, decodeMask(it))) }
        }
        if (ConfigProvider.WIRE_MASK_ID in maskId) {
            uiState.value.wireMask?.let { model.setMaskWire(writeMask(viewModel, decodeMask(it))) }
        }

        val result = NetworkRequests.safeCall { viewModel.repository.eraseObject(model) }
        when (result) {
            is CustomResult.Success -> {

                viewModel.apply {
                    val response = result.data
                    val resultSessionId = response.sessionId
                    // Only the first session id returned is kept; later responses never overwrite
                    // it.
                    if (resultSessionId != null && lastResultSession == null) {
                        lastResultSession = resultSessionId
                    }
                    val mask = response.editedImage?.image?.let { decodeMask(it) }
                    // A response without an image leaves the current mask flow value unchanged.
                    if (mask != null) {
                        maskFlow2.emit(mask)
                    }
                    recordEraseResult(
                        response,
                        maskId,
                        shouldIncludeSelectedOids,
                        shouldIncludeRemovedOids
                    )
                    trackFirstProcessed()
                }
            }

            is CustomResult.Error -> {
                // Errors are reported with the repository's own code, unlike the fixed 1600 above.
                viewModel.emitError(result.errorCode, null)
            }
        }

    }
}

/** Writes [mask] as a PNG next to the working copy, for upload. */
private fun writeMask(viewModel: RemoveObjectViewModel, mask: Bitmap): File {
    val file = File(viewModel.repository.imageProcessor.cacheDirPath() + "erase_mask_${System.nanoTime()}.png")
    file.outputStream().use { mask.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The server sends images and masks as Base64 (optionally as a data URL). */
private fun decodeMask(encoded: String): Bitmap {
    val bytes = Base64.decode(encoded.substringAfter("base64,"), Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
