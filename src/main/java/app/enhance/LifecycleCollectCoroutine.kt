/*
 * Runs EnhanceScopeLauncher's block for the activity each time it reaches STARTED and cancels it
 * below STARTED. collect suspends until the lifecycle is destroyed.
 */
package app.enhance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class LifecycleCollectCoroutine(private val activity: EnhanceImageActivity) {
    suspend fun collect() {
        @Suppress("UNCHECKED_CAST")
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, EnhanceScopeLauncher(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
