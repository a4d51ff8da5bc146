/*
 * Collects the player host's view-model state, cancelling the previous LoadThumbnailCoroutine run
 * whenever a newer state arrives.
 */
package app.velrirel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectPlayerStateJob(playerHost: AnimeVideoResultFragment) {
    @Suppress("UNCHECKED_CAST")
    playerHost.viewModel.state.collectLatest(LoadThumbnailCoroutine(playerHost, null) as suspend (Any?) -> Unit)
}
