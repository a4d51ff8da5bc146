/*
 * A coroutine body in class form. Invoking it suspends in collectAvailableSaveCount for its view
 * model and returns only when that collection ends; the scope and the Continuation argument go
 * unused.
 */
package restyle

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The restyle view model's start-up work: keeps the free saves left of the day in the screen
 * state for as long as the view model lives.
 */
class RestyleInitLambda(
    private val viewModel: RestyleViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectAvailableSaveCount(viewModel)
    }
}
