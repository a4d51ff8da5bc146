/*
 * After a 500 ms pause, hides the host player view's controls.
 */
package app.velrirel

import kotlinx.coroutines.delay

internal suspend fun hidePlayerControlsJob(playerHost: AnimeVideoResultFragment) {
    delay(500L)
    (playerHost.requireBinding().videoView as androidx.media3.ui.PlayerView).hideController()
}
