/*
 * Loads the counter on the IO dispatcher, off the main thread, then replaces the view model's
 * counter state with that value, ignoring the old one.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withContext

suspend fun counterUpdateCoroutine(viewModel :PremiumViewModel){
    val count = withContext(Dispatchers.IO) {
        loadCounter(viewModel)
    }
    viewModel.counterState.updateAndGet {
        count
    }
}
