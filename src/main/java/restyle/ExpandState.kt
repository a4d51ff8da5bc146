/*
 * A coroutine body in class form. Invoking it with a scope ignores that scope and runs
 * refreshStyles for the view model it was built with; the Continuation argument is never stored.
 */
package restyle

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched when the editor loads its image: fetches the styles the server offers into the
 * screen state.
 */
class ExpandState(
    private val viewModel: RestyleViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshStyles(viewModel)
    }
}
