package app.enhance

import app.flow.remove.DataLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class ObserveFlowCoroutine(private val activity: EnhanceImageActivity) {
    suspend fun observe() {
        // Repeated equal values are dropped so the collector only runs on real changes.
        val flow = DataLoader(activity.viewModel.uiState, 10).distinctUntilChanged()
        // collectLatest cancels the running collector when a newer value arrives.
        flow.collectLatest(EnhanceCounterCollector(activity))
    }
}
