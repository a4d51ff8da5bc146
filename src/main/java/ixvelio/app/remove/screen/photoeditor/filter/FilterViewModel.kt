package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.net.Uri
import app.base.PremiumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.purchase.ImageProcessor
import ixvelio.app.remove.repository.SubscriptionRepository

class FilterViewModel(
  override val bitmapHandler: ImageProcessor,
  override val subscriptionRepository: SubscriptionRepository,
  private val appContext: Context,
  private val savedState: ApiService,
) : PremiumViewModel(bitmapHandler, subscriptionRepository, appContext, savedState) {

  val latestUris = MutableStateFlow<Map<String, Uri?>?>(null)

  var loadJob: Job? = null

  override fun onCleared() {
    // Cancels loading before releasing the processor it may still be using.
    loadJob?.cancel(null)
    processor.value.processorLazy.value.release()
    bitmapHandler.cleanUp()
  }

  val processor = lazy { GLBitmapProcessor(appContext) }

  // Creates thumbnails for each filter.
  suspend fun collectFilterUris(filters: List<FilterItem>): Map<String, Uri?> {
    // associate keeps the last entry for a duplicate filter id, and each thumbnail is created one
    // after another on the IO dispatcher.
    return filters.associate { filter ->
      filter.id to withContext(Dispatchers.IO) {
        FilterThumbnailCreator(this@FilterViewModel, filter)
      }
    }
  }
}
