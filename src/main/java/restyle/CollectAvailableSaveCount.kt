/*
 * Follows the view model's subscription state narrowed to its restyle value. distinctUntilChanged
 * drops repeats of the same value. collectLatest cancels an update still running when a newer
 * value arrives, so only the newest count is applied.
 */
package restyle

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun collectAvailableSaveCount(viewModel: RestyleViewModel) {
    // This suspends while the restyle saves left today are followed (null when no daily limit
    // applies), and each value goes to AvailableSaveCountUpdater.
    @Suppress("UNCHECKED_CAST")
    viewModel.subscriptionState
        .map { it.restyle }
        .distinctUntilChanged()
        .collectLatest(AvailableSaveCountUpdater(viewModel, null) as suspend (Int?) -> Unit)
}
