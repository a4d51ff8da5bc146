package app.velrirel

import flows.collectState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while the view model's state is collected and passed to the thumbnail coroutine.
 */
internal suspend fun CoroutineScope.collectPlayerStateJob(playerHost: AnimeVideoResultFragment) {
    collectState(playerHost.viewModel.value.state, LoadThumbnailCoroutine(playerHost, null))
}
