package app.base

/**
 * Forwards every pick state from the view model's flow to the activity's handler, suspending until
 * the collection ends.
 */
suspend fun collectImageState(activity: BaseActivity) {
    activity.getViewModel().pickStateFlow.collect(activity::handlePickupImageState)
}
