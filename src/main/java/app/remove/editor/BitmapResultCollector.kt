/*
 * Loads the preview bitmap on the IO dispatcher, then emits it to previewBitmap on success, or
 * sends ImageLoadError when loading throws.
 */
package app.remove.editor

import app.event.ImageLoadError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapResultCollector(private val viewModel: RemoveObjectViewModel) {

    suspend fun run() {
        val result = runCatching {
            withContext(Dispatchers.IO) { LoadBitmapCoroutine(viewModel).run() }
        }
        result.onSuccess { bitmap -> viewModel.previewBitmap.emit(bitmap) }
        if (result.exceptionOrNull() != null) {
            viewModel.sendEvent(ImageLoadError)
        }
    }
}
