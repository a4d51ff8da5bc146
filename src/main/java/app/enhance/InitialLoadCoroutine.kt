/*
 * Runs the first enhance request for the enhance screen and stores its outcome in the view model.
 * busy is true for the whole run, and each step is reported through status. On success, the first
 * output image is copied into the cache and becomes both filePath and prevFilePath, and the
 * selected face resets to 0. If faces came back, their crops load in a separate child coroutine
 * while ObserveVolume fills the strip with model 0.
 */
package app.enhance

import app.network.NetworkRequests
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.EnhanceStatus
import java.io.File
import java.net.URL

/**
 * Enhances the picked image (the picker's working copy) at [zoomFactor]: the original is shown
 * meanwhile; the server's enhanced image then becomes the after image, and its detected faces
 * fill the face strip. Each step is told to the screen as an [EnhanceStatus].
 */
class InitialLoadCoroutine(
    private val viewModel: EnhanceViewModel,
    private val zoomFactor: Int = 2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val input = viewModel.getBitmapHandler().inputImageFile().absolutePath
        viewModel.enhance.emit(input)
        viewModel.progress.emit(input)
        viewModel.busy.emit(true)
        viewModel.status.send(EnhanceStatus.ENHANCING)
        val result = NetworkRequests.safeApiCall { viewModel.requestEnhance(zoomFactor) }
        if (result is CustomResult.Success) {
            val response = result.data
            // The timestamp keeps each run's copy apart. cacheDirPath is joined by plain
            // concatenation, so it must end with a separator.
            val target = File(viewModel.getBitmapHandler().cacheDirPath() + "enhance_" + System.currentTimeMillis() + ".jpg")
            // A non-empty response error or a missing first output image leaves path null, which
            // is reported as ENHANCE_FAILED. The copy runs on the IO dispatcher because it may
            // read from the network.
            val path = if (response.error.isNullOrEmpty()) withContext(Dispatchers.IO) { copyTo(response.outputImages?.firstOrNull(), target) } else null
            if (path == null) {
                viewModel.status.send(EnhanceStatus.ENHANCE_FAILED)
            } else {
                viewModel.filePath = path
                viewModel.prevFilePath = path
                viewModel.openFace = response.additionalFaces ?: emptyList()
                viewModel.currentFace = 0
                viewModel.bitmapResult.emit(path)
                viewModel.status.send(EnhanceStatus.ENHANCED)
                if (viewModel.openFace.isEmpty()) {
                    viewModel.status.send(EnhanceStatus.NO_FACES_DETECTED)
                } else {
                    // Each face's model crops are loaded ahead, so picking a model shows at once.
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = LoadFacesAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
                    // Called directly rather than launched, so this coroutine waits until the
                    // strip is filled before busy is cleared.
                    ObserveVolume(viewModel, 0, false).invoke(scope)
                }
            }
        } else if (result is CustomResult.Error) {
            // No connection is told (its popup) and offers a retry; any other failure is the API error.
            if (result.errorCode == 1600) {
                viewModel.emitError(result.errorCode, null)
                viewModel.status.send(EnhanceStatus.NETWORK_ERROR)
            } else {
                viewModel.status.send(EnhanceStatus.ENHANCE_FAILED)
            }
        }
        // Reached after success and after both error branches, so the busy indicator is turned off
        // in each of those cases.
        viewModel.busy.emit(false)
    }

    /** Copies the image at [address] (http(s) URL or file path) to [target]; null when there is none. */
    private fun copyTo(address: String?, target: File): String? {
        // A null or empty address returns null without creating target.
        if (address.isNullOrEmpty()) return null
        return try {
            val input = if (address.startsWith("http://") || address.startsWith("https://")) URL(address).openStream()
            else File(address.removePrefix("file://")).inputStream()
            // use closes both streams even when the copy throws.
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            // Any failure, such as a missing file or a network error, gives null, which the caller
            // reports as ENHANCE_FAILED.
            null
        }
    }
}
