package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Observes the processing flow each time the lifecycle reaches STARTED.
 */
suspend fun BaseActivity.waitForStarted() {
    // The block is cancelled when the lifecycle drops below STARTED and relaunched on the next
    // start, so collection resumes each time.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { observeProcessingFlow() }
    }
}
