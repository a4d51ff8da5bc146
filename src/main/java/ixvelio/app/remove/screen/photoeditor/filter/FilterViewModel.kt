package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.net.Uri
import app.base.PremiumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import app.network.ApiService
import app.purchase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository

class FilterViewModel(
  private val bitmapHandler: ImageProcessor,
  private val subscriptionRepository: SubscriptionRepository,
  private val appContext: Context,
  private val apiService: ApiService,
) : PremiumViewModel(bitmapHandler, subscriptionRepository, appContext, apiService) {

  /** The image processor whose temp files (such as the filter thumbnails) a cleanup deletes. */
  @JvmField val environment: ImageProcessor = bitmapHandler

  val latestUris = MutableStateFlow<Map<String, Uri?>?>(null)

  var loadJob: Job? = null

  override fun onCleared() {
    // Cancels loading before releasing the processor it may still be using.
    loadJob?.cancel(null)
    processor.value.processorLazy.value.deleteImage()
    ImageProcessor.clearTempFiles()
  }

  val processor = lazy { FilterProcessorHolder(appContext) }

  // Creates thumbnails for each filter.
  suspend fun collectFilterUris(filters: List<FilterItem>): Map<String, Uri?> {
    // associate keeps the last entry for a duplicate filter id, and each thumbnail is created one
    // after another on the IO dispatcher.
    return filters.associate { filter ->
      filter.id to withContext(Dispatchers.IO) {
        FilterThumbnailCreator(this@FilterViewModel, filter, null).invokeSuspend(Unit) as Uri?
      }
    }
  }

  /** The thumbnails of the last rendered tab, by filter id; filters that failed are left out. */
  val filterPreviews: Flow<Map<String, Uri>> = latestUris.filterNotNull().map { uris ->
    uris.mapNotNull { (id, uri) -> uri?.let { id to it } }.toMap()
  }

  /** True while a tab's thumbnails are being rendered. */
  val previewLoading = MutableStateFlow(false)

  /**
   * Renders [filters] onto [source] (a small copy of the photo) one after another, replacing the
   * thumbnails of the previous tab. A newer call cancels one still running.
   */
  fun loadPreviews(source: Bitmap, filters: List<FilterItem>) {
    loadJob?.cancel(null)
    loadJob = viewModelScope.launch {
      previewLoading.value = true
      try {
        withContext(Dispatchers.IO) { processor.value.processorLazy.value.setImage(source) }
        latestUris.value = collectFilterUris(filters)
      } catch (e: IllegalStateException) {
        // GPUImage refuses to start without OpenGL ES 2.0: the items keep their spinners.
        Timber.e(e)
      } finally {
        previewLoading.value = false
      }
    }
  }

  companion object {
    /** The thumbnails of [filters] by filter id, as collectFilterUris on [viewModel]; no filters gives none. */
    @JvmStatic
    suspend fun collectFilterUris(viewModel: FilterViewModel, filters: List<FilterItem>?): Map<String, Uri?> =
      viewModel.collectFilterUris(filters ?: emptyList())
  }
}
