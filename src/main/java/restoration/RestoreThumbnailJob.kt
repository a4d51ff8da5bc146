/*
 * Waits 500 ms and then hides the PlayerView's controls. It must finish while the fragment's view
 * exists, because getBinding throws once the binding is cleared.
 */
package restoration

import androidx.media3.ui.PlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Runs once the restoration video starts playing: the player controls are hidden after 500 ms. */
class RestoreThumbnailJob(
    private val fragment: RestorationFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        (fragment.getBinding().videoView as PlayerView).hideController()
    }
}
