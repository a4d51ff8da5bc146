/*
 * Runs ActivityJobLauncher each time the activity reaches CREATED, cancelling that run whenever
 * the lifecycle falls below CREATED.
 */
package app.remove.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class ActivityLifecycleCollector(private val activity: RemoveObjectActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ActivityJobLauncher(activity)()
        }
    }
}
