package app.base

/**
 * Collects the view model's premium state flow with an [ActionCollector].
 */
suspend fun BaseActivity.observeProcessingFlow() {
    val currentViewModel = getViewModel()
    val stateFlow = currentViewModel.loadingState
    // The second argument 1 selects which action this collector handles; collect suspends until
    // the flow completes or the coroutine is cancelled.
    val collector = ActionCollector(this, 1)
    stateFlow.collect(collector)
}
