package app.banner

import app.coroutine.PreferenceHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects the observed app flow into the view model.
class ScopeLauncher(private val viewModel: HomeViewModel) {
    suspend fun launch() {
        // distinctUntilChanged skips repeated values, and collectLatest cancels unfinished
        // handling when a new value arrives; this suspends while the flow emits.
        @Suppress("UNCHECKED_CAST")
        PreferenceHelper.observeApp().distinctUntilChanged().collectLatest(ProStatusCollector(viewModel, null) as suspend (Boolean) -> Unit)
    }

}
