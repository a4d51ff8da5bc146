/*
 * A coroutine body in class form that stays suspended for as long as the view model's UI state
 * flow is being collected. Each value is cast to RestyleUiState before renderState draws it, so a
 * value of any other type throws there.
 */
package restyle

import ixvelio.app.remove.screen.restyle.RestyleActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The restyle screen's started-state body (launched by [RestyleActivityLambda]): collects the view
 * model's UI state and renders each one on the screen.
 */
class RestyleActivityLaunchLambda(
    private val activity: RestyleActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiStateFlow.collect { activity.renderState(it as RestyleUiState) }
    }
}
