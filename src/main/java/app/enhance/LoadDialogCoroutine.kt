/*
 * Posts the AdView2 event on advantageEvent, the view model's stream of one-time events for the
 * enhance screen.
 */
package app.enhance

import kotlinx.coroutines.CoroutineScope

/** Tells the screen that enhancing is under way (the moment for the enhancing interstitial). */
class LoadDialogCoroutine(private val viewModel: EnhanceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.advantageEvent.send(AdView2)
    }
}
