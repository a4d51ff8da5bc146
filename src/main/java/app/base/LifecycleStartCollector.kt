/*
 * Runs action collection only while the activity is at least started. The collection is cancelled
 * on stop and restarted on the next start.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectWhileStarted(activity: BaseActivity){
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectActions(activity)
    }
}
