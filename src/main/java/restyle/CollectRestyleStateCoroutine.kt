/*
 * Passes each UI state from the activity's view model into an ActionCollector for as long as the
 * calling coroutine runs.
 */
package restyle

import app.lambdas.ActionCollector
import ixvelio.app.remove.screen.restyle.RestyleActivity

internal suspend fun collectRestyleState(activity: RestyleActivity) {
    activity.viewModel.uiState.collect(ActionCollector(activity, 6))
}
