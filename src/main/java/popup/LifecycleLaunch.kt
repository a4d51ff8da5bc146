/*
 * Wraps repeatOnLifecycle in a launch on the view lifecycle scope, so the one returned Job covers
 * every restart of block.
 */
package popup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] on the fragment's view lifecycle while it is at least STARTED: it is cancelled when
 * the view stops and restarted when it starts again, and it ends for good with the view.
 * Call it from onViewCreated.
 */
fun Fragment.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job {
    // viewLifecycleOwner throws before the view exists, which is why this must be called from
    // onViewCreated or later.
    val owner = viewLifecycleOwner
    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
