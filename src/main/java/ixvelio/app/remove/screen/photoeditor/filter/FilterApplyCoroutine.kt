/*
 * Renders filter thumbnails for a source bitmap inside the view model's loading state. It creates
 * the processor on the IO dispatcher, renders every filter and publishes the uris, then releases
 * the processor.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import state.NotLoading
import state.LoadingState

suspend fun FilterViewModel.applyFilterCoroutine(
  src: Bitmap,
  filters: List<FilterItem>,
) {
  loadingStateFlow.update { LoadingState(true) }
  withContext(Dispatchers.IO) { processor.value }
  // Process
  processor.value.setBitmap(src)
  // Create thumbnail
  val uris = collectFilterUris(filters)
  latestUris.update { uris }
  // Free resource
  processor.value.processorLazy.value.release()
  // The source is recycled only after every thumbnail has been rendered from it, so callers must
  // not touch src afterwards.
  src.recycle()
  loadingStateFlow.update { NotLoading }
}
