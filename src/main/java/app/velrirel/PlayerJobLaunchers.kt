/*
 * Function objects a fragment launches as coroutines, each forwarding its fragment to a player
 * job.
 */
package app.velrirel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The video result fragment's launch of [collectPlayerStateJob]: each state refreshes the thumbnail and player. */
class CollectPlayerStateJob(
    private val playerHost: AnimeVideoResultFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.collectPlayerStateJob(playerHost)
    }
}

/** The launch of [hidePlayerControlsJob] once playback starts. */
class HidePlayerControlsJob(
    private val playerHost: AnimeVideoResultFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the collector, this job is called without the scope and runs inside this
        // coroutine.
        hidePlayerControlsJob(playerHost)
    }
}
