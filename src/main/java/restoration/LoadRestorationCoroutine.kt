/*
 * Restoration job plus two helpers that the restoration coroutines share. The job uploads the
 * input file as the multipart part "input_image" and copies the server's output image into the
 * cache. It stores the server ids and the path in the state, then clears progress through the view
 * model. update applies a transform to the state in a compare-and-set loop, and copyMedia copies a
 * URL or a local file to a target. Every failure goes through fail, whether it came from the
 * server or from the copy.
 */
package restoration

import app.network.NetworkRequests
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestorationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import utils.toFormPart
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Sends the picked image (the picker's working copy) to the server's restoration and stores the
 * restored image in the cache; the screen shows progress meanwhile and a retry on failure.
 */
class LoadRestorationCoroutine(
    private val viewModel: RestorationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Progress starts at 0 and any earlier error is cleared.
        viewModel.setSaveCount(0)
        val state = viewModel.uiState
        val input = viewModel.getBitmapHandler().inputImageFile()
        val result = NetworkRequests.safeApiCall { viewModel.call.restoreImage(input.toFormPart("input_image")) }
        if (result is CustomResult.Success) {
            val response = result.data as RestorationResponse
            val target = File(viewModel.getBitmapHandler().cacheDirPath() + "restoration_" + System.currentTimeMillis() + ".jpg")
            // The response image may be a URL or a local path; copyMedia handles both, here on the
            // IO dispatcher.
            val path = withContext(Dispatchers.IO) { copyMedia(response.outputImage?.image, target) }
            // Without a local copy there is nothing to show, so this is treated as a failure with
            // code 1400.
            if (path == null) {
                fail(state, 1400)
                return
            }
            update(state) {
                // Mask 16369 replaces the server ids and the output path.
                RestorationUiModel.`copyWith$default`(it, null, response.imageId, response.outputImage?.imageId, path, null, false, null, false, false, null, null, null, null, null, 16369)
            }
            // Progress is cleared only after the state holds the new path.
            RestorationViewModel.clearProgress(viewModel)
        } else if (result is CustomResult.Error) {
            fail(state, result.errorCode)
        }
    }

    /**
     * Shared by the copy failure and the server error, so both end in the same retry state.
     */
    private suspend fun fail(state: MutableStateFlow<Any?>, errorCode: Int) {
        // Mask 16335 clears the progress and sets the error flag, which shows the retry button.
        update(state) {
            RestorationUiModel.`copyWith$default`(it, null, null, null, null, null, true, null, false, false, null, null, null, null, null, 16335)
        }
        viewModel.emitError(errorCode, null)
    }
}

/** Replaces the restoration state with [transform] of it, retrying while another writer wins. */
internal inline fun update(state: MutableStateFlow<Any?>, transform: (RestorationUiModel) -> RestorationUiModel) {
    // transform may run several times and always receives the latest value, so it must have no
    // side effects.
    while (true) {
        val value = state.value
        // compareAndSet compares by equality with the value just read. If another writer changed
        // the state in between, the loop reads again. A value that is not a RestorationUiModel
        // throws here.
        if (state.compareAndSet(value, transform(value as RestorationUiModel))) return
    }
}

/** Copies the media at [address] (http(s) URL or file path) to [target]; null when there is none. */
internal fun copyMedia(address: String?, target: File): String? {
    if (address.isNullOrEmpty()) return null
    return try {
        val input = if (address.startsWith("http://") || address.startsWith("https://")) URL(address).openStream()
        else File(address.removePrefix("file://")).inputStream()
        // use closes both streams, also when copyTo throws.
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target.absolutePath
    } catch (e: Exception) {
        // Any I/O or URL error gives null rather than propagating.
        null
    }
}
