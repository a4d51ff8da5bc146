package app.coroutine

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] each time the activity is started and cancels it when the activity stops.
 */
fun AppCompatActivity.ActivityLifecycleCollector(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        // Launched once; repeatOnLifecycle restarts block on every STARTED entry, so block must
        // tolerate running many times.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}
