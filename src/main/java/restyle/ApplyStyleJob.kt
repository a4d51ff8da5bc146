/*
 * Runs a restyle in the view model scope. applyStyle filters out repeated and overlapping
 * requests. applyStyleNow marks the state as loading with the new style, calls the server through
 * saveStyle, records the returned image id, downloads the result into the cache and stores its
 * path. Both state writes are compare-and-set loops, so a concurrent write is retried rather than
 * lost. A failed request or download goes to handleError together with a RestyleStyle of the
 * style.
 */
package restyle

import androidx.lifecycle.viewModelScope
import app.network.NetworkRequests
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestyleImageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Restyles the picked image with the style [styleId]: the server answers with the result image,
 * which is stored in the cache and becomes the screen's restyled image. Picking the style that is
 * already applied does nothing.
 */
fun RestyleViewModel.applyStyle(styleId: String) {
    val current = uiState.value as RestyleUiState
    // A request while loading is dropped, so only one restyle runs at a time. Picking "a" again
    // after "a" produced a path is ignored, while picking "b" runs.
    if (current.isLoading || (current.selectedStyle == styleId && current.restyledImagePath.isNotEmpty())) return
    // Launched in viewModelScope, so clearing the view model cancels the request.
    viewModelScope.launch { applyStyleNow(this@applyStyle, styleId) }
}

internal suspend fun applyStyleNow(viewModel: RestyleViewModel, styleId: String) {
    val stateFlow = viewModel.uiState
    // The loading state is built from the latest value and rebuilt whenever another writer changed
    // it first.
    while (true) {
        val value = stateFlow.value as RestyleUiState
        // Mask 571 replaces the style, the loading flag and its message and clears the error.
        if (stateFlow.compareAndSet(value, RestyleUiState.copy(value, null, null, styleId, null, null, false, true, R.string.popup_loading_restyle, null, 571))) break
    }
    // saveStyle makes the request, and safeApiCall turns its outcome into Success or Error.
    val result = NetworkRequests.safeApiCall { saveStyle(viewModel, styleId) }
    if (result is CustomResult.Success) {
        val response = result.data as RestyleImageResponse
        // The server keeps the uploaded image under this id; the next style is applied to it
        // without uploading again.
        response.imageId?.takeIf { it.isNotEmpty() }?.let { viewModel.imagePath = it }
        // The timestamp in the name keeps each result apart from earlier ones in the cache.
        val target = File(viewModel.getBitmapHandler().cacheDirPath() + "restyle_" + System.currentTimeMillis() + ".jpg")
        val path = withContext(Dispatchers.IO) { download(response.outputImage, target) }
        // A missing or failed download is reported like a server error, with code 1400.
        if (path == null) {
            viewModel.handleError(1400, RestyleStyle(styleId))
            return
        }
        while (true) {
            val value = stateFlow.value as RestyleUiState
            // Mask 781 replaces the restyled path, the loading flag, its message, the saved flag and the save
            // result of an earlier style.
            if (stateFlow.compareAndSet(value, RestyleUiState.copy(value, null, path, null, null, null, false, false, null, null, 781))) break
        }
        // Reset after the new image is in place, so the new result counts as unsaved.
        viewModel.saved = false
    } else if (result is CustomResult.Error) {
        viewModel.handleError(result.errorCode, RestyleStyle(styleId))
    }
}

/** Copies the image at [address] (http(s) URL or file path) to [target]; null when there is none. */
internal fun download(address: String?, target: File): String? {
    if (address.isNullOrEmpty()) return null
    return try {
        val input = if (address.startsWith("http://") || address.startsWith("https://")) URL(address).openStream()
        else File(address.removePrefix("file://")).inputStream()
        // use closes both streams, also when the copy throws.
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target.absolutePath
    } catch (e: Exception) {
        null
    }
}
