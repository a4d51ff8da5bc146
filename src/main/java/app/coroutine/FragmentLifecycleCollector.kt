package app.coroutine

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] each time the fragment is started and cancels it when the fragment stops.
 */
fun Fragment.FragmentLifecycleCollector(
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
