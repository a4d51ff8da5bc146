package restyle

import app.flow.remove.DataLoader
import tl.FlowUtils

internal suspend fun loadStyles(viewModel: RestyleViewModel) {
    // This suspends until the loading-state flow ends, and each value goes to
    // LoadingMessageUpdater.
    FlowUtils.collectFlow(
        FlowUtils.transformFlow(DataLoader(viewModel.loadingState, 17)),
        LoadingMessageUpdater(viewModel, null)
    )
}
