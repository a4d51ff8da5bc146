/*
 * Collects the view model's action flow with an ActionCollector bound to this activity, suspending
 * until collection ends.
 */
package app.base

suspend fun collectActions(activity: BaseActivity) {
    activity.getViewModel().actionFlow.collect(ActionCollector(activity, 0))
}
