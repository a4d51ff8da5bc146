/*
 * The block runs in repeatOnLifecycle(STARTED), so it gets a new scope on each start and is
 * cancelled on each stop.
 */
package ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] while the fragment's view is started; it stops with the view and restarts with it. */
fun Fragment.launchInViewLifecycle(block: suspend (CoroutineScope) -> Unit) {
    // viewLifecycleOwner throws while the fragment has no view, so call this from onViewCreated
    // onward.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block(this)
        }
    }
}
