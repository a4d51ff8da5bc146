/*
 * Follows the removeBackground count of the subscription state for as long as its scope lives, and
 * hands each change to AvailableSaveCountUpdater.
 */
package app.removebg

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Started once when the main background-removal editor view model is built: follows the saves left
 * today for the remove-background tool (null when no daily limit applies) and writes each new value
 * into the editor state through [AvailableSaveCountUpdater].
 */
class EditorInitCoroutine(
    private val viewModel: RemoveBackgroundMainEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(p1: CoroutineScope) {
        // distinctUntilChanged skips repeats of the same count. collectLatest cancels an update
        // still running when a newer count arrives.
        viewModel.subscriptionState
            .map { it.removeBackground }
            .distinctUntilChanged()
            .collectLatest(AvailableSaveCountUpdater(viewModel, null) as suspend (Int?) -> Unit)
    }
}
